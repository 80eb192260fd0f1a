package app.gallery;

import android.content.DialogInterface;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.FullImage_ViewActivity;

import java.io.File;

public class DeleteImageClickListener implements DialogInterface.OnClickListener {

    public final String imagePath;
    public final FullImage_ViewActivity activity;

    public DeleteImageClickListener(FullImage_ViewActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        File image = new File(imagePath);
        // The delete result is not checked, so the list entry is removed even if the file stays on
        // disk. currentPosition must match the shown page, which FullImagePageListener keeps
        // current.
        image.delete();

        // Notify the viewPager so it can update the view
        activity.imageFiles.remove(activity.currentPosition);
        activity.pagerAdapter.notifyDataSetChanged();

        // If there are no more images, close the viewer
        if (activity.imageFiles.size() == 0) {
            // An empty list leaves nothing to page through, so the viewer closes.
            activity.finish();
        }
    }

}
