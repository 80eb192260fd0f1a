/*
 * Dialog button handler that leaves the male editor for Activity_Gallery, first offering an
 * interstitial through the layout's tryShowInterstitial. If an ad is shown, OpenGalleryCallback
 * does the dismiss, start and finish once the ad closes. If no ad is shown, onClick does those
 * steps at once. Either way the dialog closes, the gallery starts and the editor finishes.
 */
package app.gallery;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.lordetia.afghanarmy.uniform_changer.suiteditor.Activity_Gallery;
import com.lordetia.afghanarmy.uniform_changer.suiteditor.Layout_Afghan_Army_Male;

public class MaleGalleryClickListener implements DialogInterface.OnClickListener {
    public final Layout_Afghan_Army_Male layout;

    /**
     * Keeps the dialog so it can still be dismissed after the ad, and reaches the layout through
     * the outer instance.
     */
    class OpenGalleryCallback extends AdListener {
        final DialogInterface dialog;

        OpenGalleryCallback(DialogInterface dialogInterface) {
            this.dialog = dialogInterface;
        }

        @Override
        public void onAdClosed() {
            this.dialog.dismiss();
            MaleGalleryClickListener.this.layout.startActivity(new Intent(MaleGalleryClickListener.this.layout, Activity_Gallery.class));
            // Finishing the editor takes it off the back stack, so pressing back in the gallery
            // does not return here.
            MaleGalleryClickListener.this.layout.finish();
        }
    }

    public MaleGalleryClickListener(Layout_Afghan_Army_Male layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // When tryShowInterstitial returns false, the gallery opens right away. Otherwise these steps
        // are left to OpenGalleryCallback.
        if (!this.layout.tryShowInterstitial(true, new OpenGalleryCallback(dialogInterface))) {
            dialogInterface.dismiss();
            this.layout.startActivity(new Intent(this.layout, Activity_Gallery.class));
            this.layout.finish();
        }
    }
}
