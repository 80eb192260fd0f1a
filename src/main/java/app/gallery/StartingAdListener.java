package app.gallery;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.lordetia.afghanarmy.uniform_changer.suiteditor.Starting_Activity;

/**
 * A class used for showing the AdView once an ad
 * has loaded.
 */
public class StartingAdListener extends AdListener {

    public final AdView adView;

    public StartingAdListener(Starting_Activity activity, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // The banner becomes visible only once an ad has arrived, so no empty ad space shows
        // before that.
        adView.setVisibility(View.VISIBLE);
    }
}
