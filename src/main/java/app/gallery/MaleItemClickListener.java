/*
 * Click handler bound to one position in the male layout's MenuAdapter. A tap loads that item's
 * drawable resource into designImageView and brings up the editing views around it.
 */
package app.gallery;

import android.view.View;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.Layout_Afghan_Army_Male;

public class MaleItemClickListener implements View.OnClickListener {
    public final Layout_Afghan_Army_Male.MenuAdapter adapter;
    public final int position;

    public MaleItemClickListener(Layout_Afghan_Army_Male.MenuAdapter menuAdapter, int position) {
        this.adapter = menuAdapter;
        // The position is fixed when the listener is built, so it must still index a valid entry
        // of adapter.items when the click arrives.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.items.get(this.position).label.toString();
        this.adapter.layout.designImageView.setVisibility(View.VISIBLE);
        // Shows the chosen design, then reveals alphaLayout and the list. The done button gets
        // the zoom animation.
        this.adapter.layout.designImageView.setImageResource(this.adapter.items.get(this.position).id);
        this.adapter.layout.alphaLayout.setVisibility(View.VISIBLE);
        this.adapter.layout.doneButton.startAnimation(this.adapter.layout.zoomAnimation);
        this.adapter.layout.horizontalRecyclerView.setVisibility(View.VISIBLE);
    }
}
