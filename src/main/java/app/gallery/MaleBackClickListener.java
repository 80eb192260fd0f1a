/*
 * Dialog button handler that closes the dialog and then runs the male editor layout's own
 * back-press handling.
 */
package app.gallery;

import android.content.DialogInterface;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.Layout_Afghan_Army_Male;

public class MaleBackClickListener implements DialogInterface.OnClickListener {
    public final Layout_Afghan_Army_Male layout;

    public MaleBackClickListener(Layout_Afghan_Army_Male layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Dismissing first keeps the dialog from outliving the activity if back handling closes
        // it.
        dialogInterface.dismiss();
        this.layout.onBackPressed();
    }
}
