/*
 * Robolectric tests for the gallery activity. It lists saved images newest first, asks for storage
 * permission when it lacks it, deletes a confirmed selection, and reloads when the viewer returns.
 * Each test first writes images into the gallery folder through the AppTestBase helpers. The long
 * passed to writeImage sets each image's age, and a larger value means newer. The test then opens
 * the activity and drives it through clicks, menu items and permission answers. Finally it checks
 * views, adapter state, the intents started and the files left on disk.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.gallery.FileDateComparator;

/**
 * Jobs 11 and 12 (the gallery), its permission branch, and job 17 through its create link.
 */
public class GalleryTest extends AppTestBase {

    /**
     * Both storage permissions are granted together in openGallery and handed back together in the
     * simulated answers to request code 1.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static Activity_Gallery openGallery() {
        // Granting before open makes the activity load the grid at once; without the grant it
        // takes the permission branch, where galleryAdapter stays null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return open(Activity_Gallery.class, null);
    }

    /** Three saved images, the newest last written. */
    static File[] threeImages() throws Exception {
        File dir = galleryDir();
        // Only the order of the three ages matters: 5,000,000,000 is the largest, so IMG_3
        // (images[2]) is newest and comes first in the grid, then IMG_2, then IMG_1.
        return new File[]{writeImage(dir, "IMG_1.png", Color.RED, 1_000_000_000L),
                writeImage(dir, "IMG_2.png", Color.GREEN, 2_000_000_000L),
                writeImage(dir, "IMG_3.png", Color.BLUE, 5_000_000_000L)};
    }

    @Test
    public void gridShowsImagesNewestFirstAndATapOpensTheViewerThere() throws Exception {
        File[] images = threeImages();
        Activity_Gallery gallery = openGallery();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.adView).getVisibility());
        RecyclerView grid = gallery.findViewById(R.id.rvGallery);
        // All three cells are laid out, so the child count equals the number of images.
        assertEquals(3, grid.getChildCount());
        assertEquals(images[2], gallery.galleryAdapter.files.get(0));
        assertEquals(images[0], gallery.galleryAdapter.files.get(2));
        assertEquals(View.GONE, gallery.emptyLayout.getVisibility());

        // Child 1 is IMG_2. Outside selection mode a tap starts the viewer for a result, passing
        // the tapped position as image_position.
        grid.getChildAt(1).performClick();
        Intent viewer = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(FullImage_ViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("image_position", -1));
    }

    @Test
    public void galleryAndViewerSortTheSameWay() throws Exception {
        File dir = galleryDir();
        List<File> files = new ArrayList<>();
        // Ages further apart than an int holds, so a cast difference would flip the order.
        files.add(writeImage(dir, "a.png", Color.RED, 1_000L));
        // b minus a is 3,000,000,000, above the int maximum of 2,147,483,647; cast to int it wraps
        // to -1,294,967,296, which would put a after b.
        files.add(writeImage(dir, "b.png", Color.RED, 3_000_001_000L));
        // c is only 2,000 newer than b, so the expected newest-first order is c, b, a.
        files.add(writeImage(dir, "c.png", Color.RED, 3_000_001_000L + 2_000L));
        Collections.sort(files, new FileDateComparator(null));
        assertEquals("c.png", files.get(0).getName());
        assertEquals("a.png", files.get(2).getName());
        // listImagesSorted must return the files in exactly the comparator's order, element by
        // element, since the viewer is told only a position into that order.
        assertEquals(files, openGallery().listImagesSorted(dir));
    }

    @Test
    public void emptyGalleryLeadsBackToTheStartThroughTheInterstitial() {
        Activity_Gallery gallery = openGallery();
        // No images were written, so the empty layout is shown and acts as a button.
        assertEquals(View.VISIBLE, gallery.emptyLayout.getVisibility());
        Object shownAd = gallery.interstitialAd;
        // InterstitialAd.show here reports the ad shown and then dismissed within the same call,
        // so the start screen is started before the click returns.
        gallery.emptyLayout.performClick();
        assertEquals(Starting_Activity.class.getName(), nextScreen(gallery));
        assertNull(gallery.interstitialAd);
        idle();
        // The next load is posted to the main looper, so a fresh ad, a different object from the
        // shown one, arrives only after idle().
        assertTrue(gallery.interstitialAd != null && gallery.interstitialAd != shownAd);
    }

    @Test
    public void withoutPermissionTheGalleryAsksAndAGrantLoadsIt() throws Exception {
        threeImages();
        // No grant this time, so the activity requests storage permission with request code 1
        // instead of loading.
        Activity_Gallery gallery = open(Activity_Gallery.class, null);
        assertNull(gallery.galleryAdapter);
        assertEquals(1, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // The test delivers the answer itself; a grant for code 1 loads all three images.
        gallery.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(3, gallery.galleryAdapter.getItemCount());
    }

    @Test
    public void aDenialOrAnEmptyAnswerShowsTheToast() {
        Activity_Gallery gallery = open(Activity_Gallery.class, null);
        gallery.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        // Resetting makes the second assertion pass only on a new toast.
        ShadowToast.reset();
        // Empty arrays, as Android sends when a request is cancelled, are treated as a denial too.
        gallery.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        assertNull(gallery.galleryAdapter);
    }

    @Test
    public void deleteSelectsTwoImagesAndDoneDeletesThem() throws Exception {
        File[] images = threeImages();
        Activity_Gallery gallery = openGallery();
        RecyclerView grid = gallery.findViewById(R.id.rvGallery);
        // The delete menu item switches the adapter into selection mode.
        shadowOf(gallery).clickMenuItem(R.id.action_delete);
        idle();
        assertTrue(gallery.galleryAdapter.selectionMode);
        // Positions 0 and 2 hold images[2] and images[0]; in selection mode the taps toggle
        // selection, so no viewer is started.
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        idle();
        assertNull(shadowOf(gallery).getNextStartedActivity());
        // Selected cells show the mark; the untouched middle cell keeps it hidden.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.selected_mark).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.selected_mark).getVisibility());

        // Done with a selection asks for confirmation. Its positive button deletes the selected
        // files, shrinks the grid to the one image left and leaves selection mode.
        shadowOf(gallery).clickMenuItem(R.id.action_done);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(images[2].exists());
        assertFalse(images[0].exists());
        assertTrue(images[1].exists());
        assertEquals(1, grid.getChildCount());
        assertFalse(gallery.galleryAdapter.selectionMode);
    }

    @Test
    public void doneWithNothingSelectedOnlyLeavesSelectionMode() throws Exception {
        threeImages();
        Activity_Gallery gallery = openGallery();
        shadowOf(gallery).clickMenuItem(R.id.action_delete);
        // Done right after delete, with nothing selected, shows no dialog and removes no file.
        shadowOf(gallery).clickMenuItem(R.id.action_done);
        assertFalse(gallery.galleryAdapter.selectionMode);
        assertNull(latestDialog());
        assertEquals(3, galleryDir().listFiles().length);
    }

    @Test
    public void galleryRefreshesWhenTheViewerDeletedImages() throws Exception {
        File[] images = threeImages();
        Activity_Gallery gallery = openGallery();
        ((RecyclerView) gallery.findViewById(R.id.rvGallery)).getChildAt(0).performClick();
        Intent viewer = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // The file is removed behind the viewer's back. RESULT_OK on return makes the gallery
        // reload the folder, so two cells remain after idle().
        images[1].delete();
        shadowOf(gallery).receiveResult(viewer, Activity.RESULT_OK, null);
        idle();
        assertEquals(2, ((RecyclerView) gallery.findViewById(R.id.rvGallery)).getChildCount());
    }
}
