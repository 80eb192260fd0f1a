/*
 * Click handler bound to one position in the female layout's ImageAdapter. A tap loads that item's
 * drawable resource into the design image and brings up the editing views around it.
 */
package app.gallery;

import android.view.View;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.Layout_Afghan_ArmyFemale;

public class FemaleItemClickListener implements View.OnClickListener {
    public final Layout_Afghan_ArmyFemale.ImageAdapter adapter;
    public final int position;

    public FemaleItemClickListener(Layout_Afghan_ArmyFemale.ImageAdapter imageAdapter, int position) {
        this.adapter = imageAdapter;
        // The position is fixed when the listener is built, so it must still index a valid entry
        // of adapter.items when the click arrives.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.items.get(this.position).label.toString();
        this.adapter.layout.designImage.setVisibility(View.VISIBLE);
        // Shows the chosen design, then reveals alphaLayout and the list. The done button gets
        // the zoom animation.
        this.adapter.layout.designImage.setImageResource(this.adapter.items.get(this.position).id);
        this.adapter.layout.alphaLayout.setVisibility(View.VISIBLE);
        this.adapter.layout.doneButton.startAnimation(this.adapter.layout.zoomAnimation);
        this.adapter.layout.recyclerView.setVisibility(View.VISIBLE);
    }
}
