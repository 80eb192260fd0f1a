package app.gallery;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both onAdDismissedFullScreenContent and onAdFailedToShowFullScreenContent clear interstitialAd and
 * notify pendingAdListener if one exists, so the caller's pending action still runs; only the first
 * reloads when pendingShow is set.
 */
public class SurfaceResetTask extends FullScreenContentCallback {
    public final AdsActivity.EditorCoreHelper helper;

    public SurfaceResetTask(AdsActivity.EditorCoreHelper editorCoreHelper) {
        this.helper = editorCoreHelper;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.helper.adsActivity.interstitialAd = null;
        if (this.helper.adsActivity.pendingShow) {
            this.helper.adsActivity.loadInterstitial();
        }
        if (this.helper.adsActivity.pendingAdListener != null) {
            this.helper.adsActivity.pendingAdListener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.helper.adsActivity.interstitialAd = null;
        if (this.helper.adsActivity.pendingAdListener != null) {
            this.helper.adsActivity.pendingAdListener.onAdClosed();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
