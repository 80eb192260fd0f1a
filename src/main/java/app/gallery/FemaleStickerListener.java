/*
 * Handles one sticker's events on the female layout. It keeps layout.itemViews in step with the
 * views on canvasLayout and tracks which sticker is in edit mode.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.graphics.Paint;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.Layout_Afghan_ArmyFemale;

import app.gallery.sticker.StickerView;

public class FemaleStickerListener implements StickerView.StickerListener {
    public final Layout_Afghan_ArmyFemale layout;
    public final StickerView stickerView;

    public FemaleStickerListener(Layout_Afghan_ArmyFemale layout, StickerView stickerView) {
        this.layout = layout;
        this.stickerView = stickerView;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onDelete() {
        // The sticker stored in this listener is taken out of both the list and the canvas, so the
        // two stay matched.
        this.layout.itemViews.remove(this.stickerView);
        this.layout.canvasLayout.removeView(this.stickerView);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onDraw(StickerView stickerView, Paint paint, boolean inEdit) {
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        // Moves the sticker to the end of itemViews. For example, in a list of three, one at index
        // 0 is removed and appended, ending at index 2. If it is already last, nothing changes.
        int index = this.layout.itemViews.indexOf(stickerView);
        if (index != this.layout.itemViews.size() - 1) {
            this.layout.itemViews.add(this.layout.itemViews.remove(index));
        }
    }

    @Override
    public void onStart(StickerView stickerView) {
    }

    @Override
    public void onSelected(StickerView stickerView) {
        // Only one sticker is in edit mode at a time: the old one is switched off before the new
        // one is stored and switched on.
        this.layout.currentEditView.setInEdit(false);
        this.layout.currentEditView = stickerView;
        this.layout.currentEditView.setInEdit(true);
    }
}
