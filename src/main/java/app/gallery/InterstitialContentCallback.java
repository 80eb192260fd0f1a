package app.gallery;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both onAdDismissedFullScreenContent and onAdFailedToShowFullScreenContent clear interstitialAd and
 * notify pendingAdListener if one exists, so the caller's pending action still runs; only the first
 * reloads when reloadOnClose is set.
 */
public class InterstitialContentCallback extends FullScreenContentCallback {
    public final AdsActivity.InterstitialLoadCallback loadCallback;

    public InterstitialContentCallback(AdsActivity.InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.loadCallback.adsActivity.interstitialAd = null;
        if (this.loadCallback.adsActivity.reloadOnClose) {
            this.loadCallback.adsActivity.loadInterstitial();
        }
        if (this.loadCallback.adsActivity.pendingAdListener != null) {
            this.loadCallback.adsActivity.pendingAdListener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.loadCallback.adsActivity.interstitialAd = null;
        if (this.loadCallback.adsActivity.pendingAdListener != null) {
            this.loadCallback.adsActivity.pendingAdListener.onAdClosed();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
