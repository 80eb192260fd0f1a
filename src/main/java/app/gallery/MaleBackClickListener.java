package app.gallery;

import android.content.DialogInterface;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.Layout_Afghan_Army_Male;

public class MaleBackClickListener implements DialogInterface.OnClickListener {
    public final Layout_Afghan_Army_Male layout;

    public MaleBackClickListener(Layout_Afghan_Army_Male layout_Afghan_Army_Male) {
        this.layout = layout_Afghan_Army_Male;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed first, then the layout's own back handling runs.
        dialogInterface.dismiss();
        this.layout.onBackPressed();
    }
}
