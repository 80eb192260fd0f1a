/*
 * Tests the crop screen end to end and checks CropSettings. The main test writes a 100 x 100 photo
 * and opens the male start screen. It answers the screen's pick intent with that file, crops, and
 * checks both the saved crop and what the editor shows. The other tests cover a crop before any
 * pick, the default option values, and a Parcel round trip that must restore every public instance
 * field.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.crop.CropSettings;
import app.gallery.ImageSource;
import app.gallery.ImageStorage;

/**
 * Job 4 (pick and crop a photo) and job 18 (the crop options).
 */
public class CropTest extends AppTestBase {

    @Test
    public void pickedPhotoIsCroppedKeptAndShownInTheEditor() throws Exception {
        // A red photo with a green frame 10 px wide: the default window (10 % in) holds only red.
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Green everywhere first, then red over x and y from 10 to 89, leaving a green frame 10 px
        // wide.
        photo.eraseColor(Color.GREEN);
        for (int x = 10; x < 90; x++) {
            for (int y = 10; y < 90; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // A null intent is passed; the start screen reads nothing from it.
        Start_AghanArmyMale start = open(Start_AghanArmyMale.class, null);
        assertEquals(View.VISIBLE, start.findViewById(R.id.adView).getVisibility());
        // click finds the button by its label text, so relabelling the button changes what this
        // finds.
        click(start, "Pick Photo");
        Intent pick = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        // receiveResult delivers the result to onActivityResult as a chooser would, with the
        // file's Uri as data.
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        click(start, "Crop");

        // The crop's location comes from the static field that cropImage set.
        File crop = new File(Start_AghanArmyMale.croppedUri.getPath());
        assertEquals(ImageStorage.getInstance(start).getDirectory(ImageSource.TEXT), crop.getParent());
        Bitmap saved = BitmapFactory.decodeFile(crop.getPath());
        // With 10 % padding on a 100 px side the window spans 10 to 90, an 80 x 80 crop; red at
        // (0, 0) and (79, 79) shows that no pixel of the green frame got in.
        assertEquals(80, saved.getWidth());
        assertEquals(80, saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(0, 0));
        assertEquals(Color.RED, saved.getPixel(79, 79));

        // follow builds the editor from the intent that cropImage started.
        Activity editor = follow(start);
        assertTrue(editor instanceof Layout_Afghan_Army_Male);
        ImageView shown = editor.findViewById(R.id.pickImage);
        // sameAs compares size and pixels, so the editor must show exactly the saved crop.
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(saved));
    }

    @Test
    public void cropBeforePickOnlyAsksForAPhoto() {
        Start_AghanArmyFemale start = open(Start_AghanArmyFemale.class, null);
        click(start, "Crop");
        // ShadowToast records the toast text without a real display, and a null next screen shows
        // that no editor was started.
        assertEquals("Pick a photo first", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(start));
    }

    @Test
    public void defaultsAreTheDocumentedOnes() {
        CropSettings settings = new CropSettings();
        // A delta of 0 requires the exact float value.
        assertEquals(0.1f, settings.cropWindowPaddingRatio, 0);
        assertEquals(false, settings.fixAspectRatio);
        assertEquals(1, settings.aspectRatioX);
        assertEquals(1, settings.aspectRatioY);
        assertEquals(Bitmap.CompressFormat.JPEG, settings.outputFormat);
        assertEquals(90, settings.outputQuality);
        assertEquals(-1, settings.rotationAngle);
        assertEquals(Uri.EMPTY, settings.outputUri);
        assertNull(settings.initialCropRect);
    }

    @Test
    public void parcelRoundTripGivesBackEveryOption() throws Exception {
        CropSettings settings = new CropSettings();
        int n = 0;
        // getFields lists public fields only; static ones are skipped, and n numbers the rest so
        // each gets a distinct value by its type, while fields of any type not listed keep their
        // defaults.
        for (Field field : CropSettings.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            n++;
            Class<?> type = field.getType();
            if (type == float.class) {
                // The third field, if it is a float, becomes 3.5; int fields get multiples of 7,
                // such as 21 for the third.
                field.setFloat(settings, n + 0.5f);
            } else if (type == int.class) {
                field.setInt(settings, n * 7);
            } else if (type == boolean.class) {
                // Flipped, so each boolean differs from its default whatever that default is.
                field.setBoolean(settings, !field.getBoolean(settings));
            } else if (type == CharSequence.class) {
                field.set(settings, "text " + n);
            } else if (type == Uri.class) {
                field.set(settings, Uri.parse("file:///out/" + n));
            } else if (type == Rect.class) {
                field.set(settings, new Rect(n, 2, 30, 40));
            } else if (type == Bitmap.CompressFormat.class) {
                field.set(settings, Bitmap.CompressFormat.PNG);
            }
        }
        Parcel parcel = Parcel.obtain();
        settings.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CropSettings copy = CropSettings.CREATOR.createFromParcel(parcel);
        // Reading must consume exactly as many bytes as writing produced; a field written but
        // never read leaves the position short of the size.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        for (Field field : CropSettings.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                // Compared as text, with the field name as the message, so values whose classes
                // differ after the trip, such as a CharSequence, still match when their text does.
                assertEquals(field.getName(), String.valueOf(field.get(settings)), String.valueOf(field.get(copy)));
            }
        }
        // Checks that the loop really changed maxZoom, so its round trip is not merely default to
        // default.
        assertNotEquals(new CropSettings().maxZoom, copy.maxZoom);
    }
}
