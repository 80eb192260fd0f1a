package app.gallery;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.lordetia.afghanarmy.uniform_changer.suiteditor.FullImage_ViewActivity;

/**
 * A class used for showing the AdView once an ad
 * has loaded.
 */
public class FullImageAdListener extends AdListener {

    public final AdView adView;

    public FullImageAdListener(FullImage_ViewActivity activity, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }
}
