package app.gallery;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.lordetia.afghanarmy.uniform_changer.suiteditor.Start_AghanArmyFemale;

/**
 * A class used for showing the AdView once an ad
 * has loaded
 */
public class FemaleStartAdListener extends AdListener {

    public final AdView adView;

    public FemaleStartAdListener(Start_AghanArmyFemale activity, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // The banner becomes visible only once an ad has arrived, so no empty ad space shows
        // before that.
        adView.setVisibility(View.VISIBLE);
    }
}
