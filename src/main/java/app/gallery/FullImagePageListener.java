package app.gallery;

import androidx.viewpager.widget.ViewPager;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.FullImage_ViewActivity;

/**
 * A class used as an OnPageChangeListener for the ViewPager
 */
public class FullImagePageListener implements ViewPager.OnPageChangeListener {

    public final FullImage_ViewActivity activity;

    public FullImagePageListener(FullImage_ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPath and currentPosition in step with the visible page, so delete and
        // wallpaper actions target the image on screen. The position must be a valid index into
        // imageFiles.
        activity.currentPath = activity.imageFiles.get(position).getAbsolutePath();
        activity.currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
