package app.gallery;

import android.content.DialogInterface;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.FullImage_ViewActivity;

import app.crop.WallpaperHelper;

/**
 * A class used as an OnClickListener used for when a user
 * "Set image as wallpaper" through the dialog popup.
 */
public class SetWallpaperClickListener implements DialogInterface.OnClickListener {

    public final FullImage_ViewActivity activity;
    public final String imagePath;

    public SetWallpaperClickListener(FullImage_ViewActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first. WallpaperHelper then decodes and sets the image on this
        // thread, and shows a toast only on success.
        dialog.dismiss();
        WallpaperHelper.setWallpaper(activity, imagePath);
    }

}
