/*
 * Binds an array of drawable resource ids to a horizontal strip, loading each thumbnail with
 * Picasso. A tap builds a StickerView from that resource and hands it to the editor activity that
 * hosts the adapter. The activity is checked by type. The male editor keeps the sticker in
 * childViews and as activeSticker. Any other activity is cast to the female editor, which keeps it
 * in itemViews and as currentEditView. In both branches the previous sticker leaves edit mode
 * before the new one becomes current and is put into edit mode.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.Layout_Afghan_ArmyFemale;
import com.lordetia.afghanarmy.uniform_changer.suiteditor.Layout_Afghan_Army_Male;
import com.lordetia.afghanarmy.uniform_changer.suiteditor.R;
import com.squareup.picasso.Picasso;

import app.gallery.FemaleStickerListener;
import app.gallery.MaleStickerListener;
import app.gallery.sticker.StickerView;

/**
 * Feeds the sticker strip; a tap puts that sticker on the editor's canvas, in edit mode.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    public final Activity activity;
    public final int[] stickerIds;

    public StickerAdapter(Activity activity, int[] stickerIds) {
        this.activity = activity;
        this.stickerIds = stickerIds;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.horizental_menu, viewGroup, false);
        return new StickerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder viewHolder, final int pos) {
        Picasso.get().load(stickerIds[pos]).into(viewHolder.imageView, null);
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is captured as final when the item is bound, and each rebind replaces the
                // listener, so a tap adds the sticker bound at the holder's current position.
                addSticker(stickerIds[pos]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerIds.length;
    }

    /**
     * Adds the sticker to the editor's canvas and sticker list, and makes it the current one.
     */
    public void addSticker(int resId) {
        StickerView sticker = new StickerView(activity);
        // The bitmap is decoded again from the resource rather than taken from the strip's
        // ImageView.
        sticker.setBitmap(BitmapFactory.decodeResource(activity.getResources(), resId));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Every host other than the male editor is cast to the female editor, so a tap in any
        // other activity throws ClassCastException.
        if (activity instanceof Layout_Afghan_Army_Male) {
            Layout_Afghan_Army_Male layout = (Layout_Afghan_Army_Male) activity;
            sticker.setStickerListener(new MaleStickerListener(layout, sticker));
            layout.canvasLayout.addView(sticker, params);
            layout.childViews.add(sticker);
            // The old sticker's edit state is cleared before the new one is made current, so only
            // the new sticker ends up with a border.
            layout.clearStickerEdit();
            layout.activeSticker = sticker;
        } else {
            Layout_Afghan_ArmyFemale layout = (Layout_Afghan_ArmyFemale) activity;
            sticker.setStickerListener(new FemaleStickerListener(layout, sticker));
            layout.canvasLayout.addView(sticker, params);
            layout.itemViews.add(sticker);
            layout.exitEditMode();
            layout.currentEditView = sticker;
        }
        // Set last, once the sticker is in the layout and registered, so it appears at once with
        // its border and delete handle.
        sticker.setInEdit(true);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public StickerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageview);
        }
    }
}
