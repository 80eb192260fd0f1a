package app.gallery;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.Layout_Afghan_ArmyFemale;

import java.util.ArrayList;

import app.gallery.sticker.StickerView;

public class FemaleStickerListener implements StickerView.StickerListener {
    public final Layout_Afghan_ArmyFemale layout;
    public final StickerView stickerView;

    public FemaleStickerListener(Layout_Afghan_ArmyFemale layout_Afghan_ArmyFemale, StickerView stickerView) {
        this.layout = layout_Afghan_ArmyFemale;
        this.stickerView = stickerView;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onDelete() {
        // The sticker leaves both itemViews and the canvas so that the two stay in step.
        this.layout.itemViews.remove(this.stickerView);
        this.layout.canvasLayout.removeView(this.stickerView);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onDraw(StickerView stickerView, Paint paint, boolean z) {
    }

    @Override
    public void onBringToFront(StickerView stickerView) {
        // Moves the sticker to the end of itemViews. If it is already last, nothing changes. Only
        // the list order is touched, not the canvas children.
        int indexOf = this.layout.itemViews.indexOf(stickerView);
        if (indexOf != this.layout.itemViews.size() - 1) {
            stickerView = (StickerView) this.layout.itemViews.remove(indexOf);
            ArrayList<View> list = this.layout.itemViews;
            list.add(list.size(), stickerView);
        }
    }

    @Override
    public void onStart(StickerView stickerView) {
    }

    @Override
    public void onSelected(StickerView stickerView) {
        // currentEditView must be non-null here. The old view leaves edit mode before the new one
        // enters it.
        this.layout.currentEditView.setInEdit(false);
        this.layout.currentEditView = stickerView;
        this.layout.currentEditView.setInEdit(true);
    }
}
