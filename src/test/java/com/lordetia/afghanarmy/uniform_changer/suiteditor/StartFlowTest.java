/*
 * Robolectric tests for the launch path. The splash hands over to the start screen after a delay.
 * The start screen links to the category list and the gallery, and the category list opens a male
 * or a female start screen.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

/**
 * Jobs 1 to 3: the splash, the start screen and the category choice.
 */
public class StartFlowTest extends AppTestBase {

    @Test
    public void splashOpensStartScreenAfterThreeSeconds() throws Exception {
        Splash_Activity splash = open(Splash_Activity.class, null);
        // Real sleeps bracket the delay: nothing has started after 1 s, but after 3.5 s in total
        // plus idle() the start screen has, and the splash is finishing.
        Thread.sleep(1000);
        assertNull(nextScreen(splash));
        Thread.sleep(2500);
        idle();
        assertEquals(Starting_Activity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startScreenShowsBannerAndOpensCategoriesAndCreations() {
        Starting_Activity start = open(Starting_Activity.class, null);
        assertEquals(View.VISIBLE, start.findViewById(R.id.adView).getVisibility());
        // Each press is checked against the next started activity before the following press.
        click(start, "Start");
        assertEquals(Layout_Category_List.class.getName(), nextScreen(start));
        click(start, "My Creations");
        assertEquals(Activity_Gallery.class.getName(), nextScreen(start));
    }

    @Test
    public void categoryChoiceOpensEachStartScreenAndBackLeaves() {
        Layout_Category_List categories = open(Layout_Category_List.class, null);
        assertEquals(View.VISIBLE, categories.findViewById(R.id.adView).getVisibility());
        click(categories, "Male");
        assertEquals(Start_AghanArmyMale.class.getName(), nextScreen(categories));
        click(categories, "Female");
        assertEquals(Start_AghanArmyFemale.class.getName(), nextScreen(categories));
        categories.onBackPressed();
        assertTrue(categories.isFinishing());
    }
}
