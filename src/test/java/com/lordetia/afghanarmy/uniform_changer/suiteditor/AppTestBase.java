/*
 * Shared setup and helpers for the Robolectric tests. Before each test, Picasso's provider is
 * registered. The helpers open activities and follow the intent an activity last started. They
 * also click views found by their text, build multi-pointer touch events, and write test images.
 * open and click end by idling the main looper, so posted work such as layout and image loads has
 * run before a test checks the screen.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.gallery.ImageSource;
import app.gallery.ImageStorage;

/**
 * What the app's tests share: the host's part of the start (Picasso's provider) and a few ways to
 * act on the screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startHost() {
        // JUnit runs a superclass's @Before methods before a subclass's, so a subclass's own setup
        // can already load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static void idle() {
        // Runs every task queued on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist and are attached when this returns.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the activity started last, as Android would. */
    public static Activity follow(Activity from) throws Exception {
        // Consumes the next started intent, so a second call sees the one after it; if nothing was
        // started the null intent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static String nextScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Gives the class name of the started screen, or null when none was started; like follow,
        // it consumes the intent.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the string, ignoring case, and clicks the first found;
        // no match throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static MotionEvent touch(int action, float... xy) {
        // Each pair of floats makes one pointer with ids 0, 1, ... in order: touch(ACTION_MOVE,
        // 75, 100, 225, 100) gives pointers at (75, 100) and (225, 100), and an odd trailing value
        // is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both 0, with no meta or button state, precision 1 and every
        // remaining field 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    public static File galleryDir() {
        // The directory that ImageStorage uses for gallery images, where the editor's save writes
        // its files.
        return new File(ImageStorage.getInstance(RuntimeEnvironment.getApplication()).getDirectory(ImageSource.GALLERY));
    }

    /** Writes a one-colour PNG, as the editor's save would, with the given age. */
    public static File writeImage(File dir, String name, int color, long lastModified) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Lossless PNG, so the colour reads back exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is set after the write, because writing would update it; the boolean result is
        // not checked.
        file.setLastModified(lastModified);
        return file;
    }
}
