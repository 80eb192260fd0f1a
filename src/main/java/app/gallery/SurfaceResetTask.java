package app.gallery;

import c.b.b.a.a.a_2;
import c.b.b.a.a.j;

/**
 * Only a clears interstitialAd and then reloads when pendingShow is set, and notifies
 * pendingAdListener if one exists; b only clears it.
 */
public class SurfaceResetTask extends j {
    public final AdsActivity.EditorCoreHelper helper;

    public SurfaceResetTask(AdsActivity.EditorCoreHelper editorCoreHelper) {
        this.helper = editorCoreHelper;
    }

    @Override
    public void a() {
        this.helper.adsActivity.interstitialAd = null;
        if (this.helper.adsActivity.pendingShow) {
            this.helper.adsActivity.loadInterstitial();
        }
        if (this.helper.adsActivity.pendingAdListener != null) {
            this.helper.adsActivity.pendingAdListener.b();
        }
    }

    @Override
    public void b(a_2 adError) {
        this.helper.adsActivity.interstitialAd = null;
    }

    @Override
    public void c() {
    }
}
