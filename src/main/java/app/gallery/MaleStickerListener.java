/*
 * Handles one sticker's events on the male layout. It keeps layout.childViews in step with the
 * views on canvasLayout and tracks which sticker is in edit mode.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.graphics.Paint;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.Layout_Afghan_Army_Male;

import app.gallery.sticker.StickerView;

public class MaleStickerListener implements StickerView.StickerListener {
    public final Layout_Afghan_Army_Male layout;
    public final StickerView stickerView;

    public MaleStickerListener(Layout_Afghan_Army_Male layout, StickerView stickerView) {
        this.layout = layout;
        this.stickerView = stickerView;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onDelete() {
        // The sticker stored in this listener is taken out of both the list and the canvas, so the
        // two stay matched.
        this.layout.childViews.remove(this.stickerView);
        this.layout.canvasLayout.removeView(this.stickerView);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onDraw(StickerView stickerView, Paint paint, boolean inEdit) {
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        // Moves the sticker to the end of childViews. For example, in a list of three, one at
        // index 0 is removed and appended, ending at index 2. If it is already last, nothing
        // changes.
        int index = this.layout.childViews.indexOf(stickerView);
        if (index != this.layout.childViews.size() - 1) {
            this.layout.childViews.add(this.layout.childViews.remove(index));
        }
    }

    @Override
    public void onStart(StickerView stickerView) {
    }

    @Override
    public void onSelected(StickerView stickerView) {
        // Only one sticker is in edit mode at a time: the old one is switched off before the new
        // one is stored and switched on.
        this.layout.activeSticker.setInEdit(false);
        this.layout.activeSticker = stickerView;
        this.layout.activeSticker.setInEdit(true);
    }
}
