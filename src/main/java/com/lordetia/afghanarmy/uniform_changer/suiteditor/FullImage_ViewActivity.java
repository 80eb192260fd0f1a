/*
 * Shows the gallery folder's images one per page in a ViewPager and offers share, set-as-wallpaper
 * and delete for the page in view. It opens at the index passed as image_position. onCreate lists
 * and sorts the folder into imageFiles, and ImagePagerAdapter reads that list for its page count
 * and pages. The three action buttons share actionClickListener, which reads the current page's
 * path into currentPath before acting by view id. Back presses and the home button go through
 * tryShowInterstitial before the screen closes.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.gallery.AdsActivity;
import app.gallery.CloseDialogListener;
import app.gallery.DeleteImageClickListener;
import app.gallery.DismissDialogListener;
import app.gallery.FileDateComparator;
import app.gallery.FullImageAdListener;
import app.gallery.FullImageFragment;
import app.gallery.FullImagePageListener;
import app.gallery.ImageSource;
import app.gallery.ImageStorage;
import app.gallery.SetWallpaperClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FullImage_ViewActivity extends AdsActivity {

    public int currentPosition; // Index of the page shown, at first the one the user picked
    /**
     * Used when the intent has no image_position extra.
     */
    public static final int DEFAULT_INDEX = 0;
    public ViewPager viewPager;
    /**
     * Folder contents sorted by FileDateComparator; each pager page matches the file at the same
     * index in this list.
     */
    public List<File> imageFiles = new ArrayList<>();
    public PagerAdapter pagerAdapter;

    /**
     * Absolute path of the image an action targets. It is set in onCreate and updated on every
     * action click.
     */
    public String currentPath;

    @Override
    public void onBackPressed() {

        // The dispatcher's back runs from the ad callback, or right away when tryShowInterstitial
        // returns false.
        if (!tryShowInterstitial(false, new AdListener() {
            @Override
            public void onAdClosed() {
                FullImage_ViewActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        }))
            getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_view_new);
        getSupportActionBar().hide();
        findViewById(R.id.iv_share).setOnClickListener(actionClickListener);
        findViewById(R.id.iv_set_wall_paper).setOnClickListener(actionClickListener);
        findViewById(R.id.iv_delete).setOnClickListener(actionClickListener);

        Intent intent = getIntent();
        // Activity_Gallery sends its grid index here, and it picks the right file only if both
        // screens order the folder the same way.
        currentPosition = intent.getIntExtra("image_position", DEFAULT_INDEX);

        File imageFolder = new File(ImageStorage.getInstance(this).getDirectory(ImageSource.GALLERY));

        List<File> imgFiles = new ArrayList<>();
        for (File file : imageFolder.listFiles()) {
            imgFiles.add(file);
        }
        Collections.sort(imgFiles, new FileDateComparator(this));
        imageFiles = imgFiles;

        // Throws if the folder is empty or currentPosition is past the last file.
        currentPath = imageFiles.get(currentPosition).getAbsolutePath();

        viewPager = findViewById(R.id.vPager);
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // register the page change listener
        viewPager.addOnPageChangeListener(new FullImagePageListener(this));

        // Moves to the chosen page after setAdapter, because the pager has no pages to move to
        // before then.
        viewPager.setCurrentItem(currentPosition);
        AdView mAdView = findViewById(R.id.adView);
        if (mAdView != null) {
            mAdView.loadAd(new AdRequest.Builder().build());
            mAdView.setAdListener(new FullImageAdListener(FullImage_ViewActivity.this, mAdView));
        }
    }

    /**
     * The home button takes the same path as back, including the interstitial check.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the outer activity's imageFiles directly, so the count and pages always follow that
     * list. Each page is a FullImageFragment for one file.
     */
    public final class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ImagePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return imageFiles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return FullImageFragment.newInstance(imageFiles.get(position));
        }

        /**
         * Every page is made anew after a change, so a deleted image leaves the pager.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * One listener for the three action icons, told apart by view id.
     */
    public View.OnClickListener actionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            int id = view.getId();
            // Taken from the visible page so each action targets what the user sees.
            currentPath = imageFiles.get(viewPager.getCurrentItem())
                    .getAbsolutePath();
            switch (id) {

                case R.id.iv_share: {
                    File file = new File(currentPath);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // grant read and write access to the shared uri
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(FullImage_ViewActivity.this,
                                getApplicationContext().getPackageName() + ".fileprovider", file);
                    } else {
                        uri = Uri.parse("file://" + file.getAbsolutePath());
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/*");
                    startActivity(intent);
                    break;
                }
                case R.id.iv_set_wall_paper: {
                    // The path is captured now, so the confirmation acts on the page shown at
                    // click time even if the pager moves while the dialog is open.
                    String path = currentPath;
                    AlertDialog.Builder wallpaperBuilder = new AlertDialog.Builder(FullImage_ViewActivity.this);
                    wallpaperBuilder.setMessage("Are you sure you want set this photo as wall paper?");
                    SetWallpaperClickListener yesListener = new SetWallpaperClickListener(FullImage_ViewActivity.this, path);
                    wallpaperBuilder.setPositiveButton("Yes", yesListener);
                    DismissDialogListener noListener = new DismissDialogListener(FullImage_ViewActivity.this);
                    wallpaperBuilder.setNegativeButton("No", noListener);
                    wallpaperBuilder.create().show();
                    break;
                }

                case R.id.iv_delete: {

                    // DeleteImageClickListener gets a path rather than an index, so the target
                    // stays fixed while the dialog is open.
                    String path = currentPath;
                    AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(FullImage_ViewActivity.this, R.style.AlertDialogStyle);
                    deleteBuilder.setMessage("Are you sure you want to delete this photo?");
                    DeleteImageClickListener yesListener = new DeleteImageClickListener(FullImage_ViewActivity.this, path);
                    deleteBuilder.setPositiveButton("Yes", yesListener);
                    CloseDialogListener noListener = new CloseDialogListener(FullImage_ViewActivity.this);
                    deleteBuilder.setNegativeButton("No", noListener);
                    deleteBuilder.create().show();
                    break;
                }
                default:
                    break;
            }

        }
    };

}
