package app.gallery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lordetia.afghanarmy.uniform_changer.suiteditor.R;

// Contains the full screen ads

public class AdsActivity extends AppCompatActivity {

    /**
     * This is null until an ad has loaded, and null again after a failed load. tryShowInterstitial
     * relies on that.
     */
    public InterstitialAd interstitialAd;
    public AdListener pendingAdListener;
    public boolean reloadOnClose;

    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_key),
                adRequest,
                new InterstitialLoadCallback());
    }

    /**
     * The load callback; InterstitialContentCallback reaches the activity through adsActivity.
     */
    public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final AdsActivity adsActivity = AdsActivity.this;

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            // Inside the callback, this refers to the load callback, not the activity.
            ad.setFullScreenContentCallback(new InterstitialContentCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            interstitialAd = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize mobile ads SDK
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        // The completion listener is empty, so loading below does not wait for initialization to
        // finish.
        MobileAds.initialize(this, listener);

        loadInterstitial();
    }

    /**
     * Shows the full screen ad if one has loaded and
     * remembers the given flag and listener.
     * @return True if the ad has been shown, false if not.
     */
    public boolean tryShowInterstitial(boolean reloadOnClose, AdListener callback) {
        // The flag and listener are stored even when no ad is shown, so they always reflect the
        // latest call.
        this.pendingAdListener = callback;
        this.reloadOnClose = reloadOnClose;

        // Show ad if interstitial isn't null
        if (interstitialAd != null) {
            // The loaded ad stays referenced after showing. The return value tells the caller
            // whether anything was shown.
            interstitialAd.show(this);
            return true;
        }
        return false;
    }

}
