/*
 * Binds a list of image files to grid items, loading each with Picasso and showing a selection
 * mark when the file is in selectedFiles. Turning selection mode on or off rebinds every item. In
 * selection mode a tap toggles the file in selectedFiles and rebinds that item. In every mode the
 * tap is then passed on to clickListener, which must be set before the first tap.
 */
package com.editor.app.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the gallery grid. Each item view carries its position as an Integer tag; in selection
 * mode a tap also adds its file to selectedFiles or takes it out.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    public final Context context;
    public List<File> files;
    public List<File> selectedFiles = new ArrayList<>();
    public boolean selectionMode;
    public View.OnClickListener clickListener;

    public GalleryAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Rebinds all items so their marks match selectedFiles.
        notifyDataSetChanged();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gallery, viewGroup, false);
        return new GalleryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder viewHolder, final int pos) {
        final File file = files.get(pos);
        Picasso.get().load(file).into(viewHolder.imageView);
        viewHolder.selectedMark.setVisibility(selectedFiles.contains(file) ? View.VISIBLE : View.GONE);
        // The tag carries the bound position, so clickListener, which sees only the tapped view,
        // can tell which file was tapped.
        viewHolder.itemView.setTag(pos);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectionMode) {
                    // remove returns false when the file was absent, so one call both deselects a
                    // selected file and detects an unselected one, which is then added; a file
                    // tapped twice ends unselected.
                    if (!selectedFiles.remove(file)) {
                        selectedFiles.add(file);
                    }
                    // Rebinds only this item so its mark follows the toggle.
                    notifyItemChanged(pos);
                }
                // Placed outside the selection check, so the shared listener hears every tap; a
                // null clickListener throws here.
                clickListener.onClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public View selectedMark;

        public GalleryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            selectedMark = view.findViewById(R.id.selected_mark);
        }
    }
}
