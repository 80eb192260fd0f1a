/*
 * Dialog button handler that closes its dialog on any click, whatever the button index.
 */
package app.gallery;

import android.content.DialogInterface;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.FullImage_ViewActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(FullImage_ViewActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
