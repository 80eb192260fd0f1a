/*
 * Drives the app's start under Robolectric and prints what it reaches. It registers Picasso's
 * content provider and builds the launcher activity from the package manager's launch intent. It
 * then sleeps, drains the main looper, and builds whatever activity the first one started. Finally
 * it prints that activity's visible view tree. launch turns an intent into a running activity by
 * its component's class name, and print walks the tree depth first.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here (not a test: run it with
 * mvn -B -ntp test -Dtest=AppStart). Launches the manifest's launcher activity, lets the
 * splash's 3 s pass and prints the screen then in front.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Picasso.get() needs a context from this provider, so the screens' image loads would fail
        // without it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = launch(intent);
        System.out.println("Launched " + screen.getClass().getSimpleName());
        // Real time passes here; the idle below then runs whatever the main looper has queued by
        // then.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the intent the first screen started; if it started none,
        // launch fails on the null intent.
        screen = launch(shadowOf(screen).getNextStartedActivity());
        System.out.println("Screen in front: " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content), "  ");
    }

    static Activity launch(Intent intent) throws Exception {
        // The class is found from the intent's component name, so any activity the app started can
        // be built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void print(View view, String indent) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews, buttons included, get their text in quotes, so a line reads like Button
        // "Start"; other views print only their class name.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
