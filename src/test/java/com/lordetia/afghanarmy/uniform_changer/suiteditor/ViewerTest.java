/*
 * Robolectric tests for the full-screen viewer: paging, sharing through a FileProvider content
 * uri, setting the wallpaper, deleting the shown image and leaving through the interstitial ad.
 * Every test starts from the three images of GalleryTest.threeImages, which are ordered newest
 * first. Positions 0, 1 and 2 therefore show images[2], images[1] and images[0]. Dialogs are
 * answered through answer(), which presses a button on the latest AlertDialog and then runs
 * pending main-looper work.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import app.gallery.FullImageFragment;

/**
 * Jobs 13 to 16 (the viewer) and job 17 through its Back.
 */
public class ViewerTest extends AppTestBase {

    File[] images;

    @Before
    public void saveImages() throws Exception {
        images = GalleryTest.threeImages();
    }

    static FullImage_ViewActivity openViewer(int position) {
        // The extra has the same name and meaning as the one the gallery sends on a tap.
        return open(FullImage_ViewActivity.class, new Intent().putExtra("image_position", position));
    }

    static void answer(int button) {
        ((AlertDialog) latestDialog()).getButton(button).performClick();
        // idle() after the press lets pending main-looper work finish before the test asserts.
        idle();
    }

    @Test
    public void viewerOpensAtTheTappedImageAndTracksThePage() {
        FullImage_ViewActivity viewer = openViewer(1);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(images[1].getAbsolutePath(), viewer.currentPath);
        // Paging to 0 moves to the newest image, images[2], and both currentPosition and
        // currentPath follow the page.
        viewer.viewPager.setCurrentItem(0);
        idle();
        assertEquals(0, viewer.currentPosition);
        assertEquals(images[2].getAbsolutePath(), viewer.currentPath);
    }

    @Test
    public void shareSendsTheShownImageAsAContentUri() throws Exception {
        FullImage_ViewActivity viewer = openViewer(1);
        viewer.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is the package name plus ".fileprovider", so the image goes out as a
        // content uri rather than a file path.
        assertEquals(viewer.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(images[1].getName()));

        // After a delete the pager shows the next image at the same index.
        viewer.findViewById(R.id.iv_delete).performClick();
        // Deleting at position 1 turns [IMG_3, IMG_2, IMG_1] into [IMG_3, IMG_1], so index 1 now
        // shares images[0].
        answer(DialogInterface.BUTTON_POSITIVE);
        viewer.findViewById(R.id.iv_share).performClick();
        uri = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.getPath().endsWith(images[0].getName()));
        // Creating the FileProvider lets the content resolver open the shared uri, which proves
        // the uri maps back to a readable file.
        Robolectric.buildContentProvider(FileProvider.class).create();
        viewer.getContentResolver().openInputStream(uri).close();
    }

    @Test
    public void onlyYesSetsTheWallpaper() throws Exception {
        FullImage_ViewActivity viewer = openViewer(0);
        viewer.findViewById(R.id.iv_set_wall_paper).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // WallpaperHost keeps the bitmap passed to WallpaperManager.setBitmap, and its resetter
        // clears it between tests, so null here means No set nothing.
        assertNull(WallpaperHost.wallpaper);
        viewer.findViewById(R.id.iv_set_wall_paper).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(40, WallpaperHost.wallpaper.getWidth());
    }

    @Test
    public void deleteRemovesTheShownImageAndThePagerDropsIt() {
        FullImage_ViewActivity viewer = openViewer(1);
        viewer.findViewById(R.id.iv_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(images[1].exists());
        // The pager drops the deleted page, going from three pages to two. No fragment it holds
        // still shows the deleted path.
        assertEquals(2, viewer.pagerAdapter.getCount());
        for (Fragment page : viewer.getSupportFragmentManager().getFragments()) {
            String shown = page.getArguments().getString(FullImageFragment.IMAGE_PATH);
            assertFalse(shown.equals(images[1].getAbsolutePath()));
        }
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void deletingTheLastImageClosesTheViewer() {
        // Only images[0] remains, so position 0 is the only page.
        images[1].delete();
        images[2].delete();
        FullImage_ViewActivity viewer = openViewer(0);
        viewer.findViewById(R.id.iv_delete).performClick();
        // No keeps the file; only the later Yes deletes it, and with no image left the viewer
        // finishes.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(images[0].exists());
        viewer.findViewById(R.id.iv_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(images[0].exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void backLeavesThroughTheLoadedInterstitial() {
        FullImage_ViewActivity viewer = openViewer(0);
        // The interstitial has loaded by the time open() returns.
        assertTrue(viewer.interstitialAd != null);
        // Back shows the ad. Its dismissal, reported within the same call, drops the ad and
        // finishes the viewer.
        viewer.onBackPressed();
        assertNull(viewer.interstitialAd);
        assertTrue(viewer.isFinishing());
        idle();
        // Back asks for no next ad.
        assertNull(viewer.interstitialAd);
    }

    @Test
    public void backWithNoAdLoadedLeavesAtOnce() {
        FullImage_ViewActivity viewer = openViewer(0);
        // Forcing the ad to null takes the branch where Back finishes without showing anything.
        viewer.interstitialAd = null;
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }
}
