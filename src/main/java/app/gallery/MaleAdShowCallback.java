/*
 * Ad listener that holds a banner AdView and makes it visible when its ad finishes loading.
 */
package app.gallery;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.lordetia.afghanarmy.uniform_changer.suiteditor.Layout_Afghan_Army_Male;

public class MaleAdShowCallback extends AdListener {
    public final AdView adView;

    public MaleAdShowCallback(Layout_Afghan_Army_Male layout, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // Runs only on a successful load, so a failed request never changes the banner's
        // visibility.
        this.adView.setVisibility(View.VISIBLE);
    }
}
