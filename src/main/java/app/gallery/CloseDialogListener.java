/*
 * Click handler for a dialog button that dismisses the dialog, whichever button was pressed.
 */
package app.gallery;

import android.content.DialogInterface;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.FullImage_ViewActivity;

public class CloseDialogListener implements DialogInterface.OnClickListener {
    public CloseDialogListener(FullImage_ViewActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
