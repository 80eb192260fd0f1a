/*
 * Gives every grid item the same gap on all four sides and pads the RecyclerView by that amount,
 * so the gaps between items match the gaps at the edges.
 */
package app.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A class used for spacing grid items.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(int spacing) {
        // Halved because neighbours each add a share: 16 gives 8 per side, so items sit 16 apart
        // and the edges get 8 padding plus 8 offset.
        this.spacing = spacing / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Padding is set only when it differs, and clipToPadding false lets items scroll through
        // the padded area.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.right = spacing;
        outRect.left = spacing;
    }
}
