/*
 * Shows the gallery storage folder's images in a two-column grid, newest first, and lets the user
 * open one in FullImage_ViewActivity or pick several to delete. onCreate loads the grid once
 * storage permission is held; otherwise it asks for permission, and onRequestPermissionsResult
 * loads the grid if the user grants it. A tap on a grid item sends that item's index to the full
 * view under request code 1, and onActivityResult then lists the folder again to catch deletions
 * made there. The action bar switches between a delete icon and a done icon through the adapter's
 * selectionMode flag, and invalidateOptionsMenu redraws it.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.AdsActivity;
import app.gallery.GalleryAdListener;
import app.gallery.ImageSource;
import app.gallery.ImageStorage;
import app.gallery.SpacingItemDecoration;
import com.editor.app.ui.common.adapter.GalleryAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import app.crop.WallpaperHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Activity_Gallery extends AdsActivity implements View.OnClickListener {

    /**
     * Folder contents in newest-first order; loadGallery replaces this list and onActivityResult
     * refills it in place.
     */
    public List<File> imageFiles = new ArrayList<>();
    public GalleryAdapter galleryAdapter;

    /**
     * Made visible by loadGallery when the folder holds no files; tapping it opens
     * Starting_Activity.
     */
    public LinearLayout emptyLayout;

    /**
     * File count at the last loadGallery; onActivityResult compares the new count with it to tell
     * whether files were removed.
     */
    public int imageCount = 0;

    /**
     * Lists the folder, then builds a new adapter over that list and attaches it, so a second call
     * rebuilds the whole grid. It needs emptyLayout, so it must run after onCreate's findViewById.
     */
    public void loadGallery() {
        File imageFolder = new File(ImageStorage.getInstance(Activity_Gallery.this).getDirectory(ImageSource.GALLERY));
        imageFiles = listImagesSorted(imageFolder);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        RecyclerView galleryFeed = findViewById(R.id.rvGallery);
        galleryFeed.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg);
        // A reload keeps the spacing added by the first load.
        if (galleryFeed.getItemDecorationCount() == 0)
            galleryFeed.addItemDecoration(new SpacingItemDecoration(spacing));
        galleryAdapter = new GalleryAdapter(Activity_Gallery.this, imageFiles);
        galleryAdapter.clickListener = this;
        galleryFeed.setAdapter(galleryAdapter);
        imageCount = imageFiles.size();
        if (imageCount == 0)
            emptyLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();

    }

    @Override
    public void onClick(View view) {
        // While the user is selecting files to delete, a tap must not open the full view.
        if (galleryAdapter.selectionMode)
            return;
        // The adapter must tag each item view with its Integer position. The same index picks the
        // file in FullImage_ViewActivity, so both screens must sort the folder the same way.
        int imageIndex = (int) view.getTag();
        Intent intent = new Intent(this, FullImage_ViewActivity.class);
        intent.putExtra("image_position", imageIndex);
        // onActivityResult checks for request code 1.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        emptyLayout = findViewById(R.id.ll_create);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting_Activity opens from the callback, or right away when tryShowInterstitial
                // returns false.
                if (!tryShowInterstitial(true, new AdListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(Activity_Gallery.this, Starting_Activity.class));
                    }
                }))
                    startActivity(new Intent(Activity_Gallery.this, Starting_Activity.class));
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        AdView mAdView = findViewById(R.id.adView);
        if (mAdView != null) {
            mAdView.loadAd(new AdRequest.Builder().build());
            mAdView.setAdListener(new GalleryAdListener(Activity_Gallery.this, mAdView));
        }
        // Without permission, the grid stays unloaded and galleryAdapter stays null until the
        // permission callback loads it.
        if (WallpaperHelper.hasStoragePermissions(this)) {
            loadGallery();
        } else {
            WallpaperHelper.requestStoragePermissions(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);

        // invalidateOptionsMenu calls this method again, so the icons follow selectionMode.
        // galleryAdapter is null before the first load, and in that case the delete icon shows.
        if (galleryAdapter != null && galleryAdapter.selectionMode) {
            MenuItem item = menu.findItem(R.id.action_delete);
            MenuItem itemDone = menu.findItem(R.id.action_done);
            item.setVisible(false);
            itemDone.setVisible(true);
        } else {
            MenuItem item = menu.findItem(R.id.action_delete);
            MenuItem itemDone = menu.findItem(R.id.action_done);
            item.setVisible(true);
            itemDone.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Enters selection mode and redraws the menu so the done icon shows.
            case R.id.action_delete:
                galleryAdapter.setSelectionMode(true);
                invalidateOptionsMenu();
                break;
            case R.id.action_done:
                // If files are selected, asks before deleting them. If none are selected, done
                // only leaves selection mode.
                if (galleryAdapter.selectedFiles.size() > 0) {
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(Activity_Gallery.this, R.style.AlertDialogStyle);
                    mBuilder.setMessage("Are you sure you want to delete these files?");
                    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            GalleryAdapter adapter = galleryAdapter;
                            // Each selected file is deleted from disk and removed from the
                            // adapter's list.
                            for (File file : adapter.selectedFiles) {
                                file.delete();
                                adapter.files.remove(file);
                            }
                            // The selection is cleared and selection mode ends before the menu
                            // redraws, so onCreateOptionsMenu shows the delete icon again.
                            adapter.selectedFiles.clear();
                            adapter.setSelectionMode(false);
                            // notify the adapter's observers that the data changed
                            adapter.notifyDataSetChanged();
                            invalidateOptionsMenu();
                        }
                    };
                    mBuilder.setPositiveButton("Yes", yesListener);
                    DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    };
                    mBuilder.setNegativeButton("No", noListener);
                    mBuilder.create().show();
                } else {
                    galleryAdapter.setSelectionMode(false);
                    invalidateOptionsMenu();
                }
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the folder's entries into a new list and sorts them by last-modified time, newest
     * first.
     */
    public final List<File> listImagesSorted(File galleryFile) {
        List<File> imageFiles = new ArrayList<>();

        for (File file : galleryFile.listFiles()) {
            imageFiles.add(file);
        }
        // newest files first
        Collections.sort(imageFiles, new Comparator<File>() {
            @Override
            public int compare(File f, File f1) {
                // Compares by the sign of the long difference rather than casting it to int, since
                // a cast could overflow. For example, f at 2000 ms and f1 at 1000 ms give a diff
                // of 1000, so the result is -1 and f comes first.
                long diff = f.lastModified() - f1.lastModified();
                return diff > 0 ? -1 : (diff == 0 ? 0 : 1);
            }
        });
        return imageFiles;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs when FullImage_ViewActivity returns. For example, with imageCount 5 and 4 files now
        // on disk, loadGallery rebuilds the adapter and sets imageCount to 4. An equal or larger
        // count only refills imageFiles.
        if (requestCode == 1) {

            imageFiles.clear();
            File imageFolder = new File(ImageStorage.getInstance(Activity_Gallery.this).getDirectory(ImageSource.GALLERY));
            imageFiles.addAll(listImagesSorted(imageFolder));

            if (imageFiles.size() < imageCount)
                loadGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and only its first result decides what happens.
        switch (requestCode) {
            case 1: {
                // An empty grantResults array means the request was interrupted, and the code
                // treats it like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadGallery();
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
