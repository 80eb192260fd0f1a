package app.gallery;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Only onAdDismissedFullScreenContent clears interstitialAd and then reloads when pendingShow is
 * set, and notifies pendingAdListener if one exists; onAdFailedToShowFullScreenContent only clears
 * it.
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
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
