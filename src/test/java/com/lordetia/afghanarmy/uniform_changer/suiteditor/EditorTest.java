/*
 * Tests the male editor; the female editor takes the same path. Before each test a 120 x 90 blue
 * crop is saved and placed in the start screen's static croppedUri, then the editor is opened.
 * Helpers open the frames or stickers strip and tap an item, or send touches through the canvas.
 * The tests check design placement, one- and two-finger gestures on the design, the pinch
 * threshold, and sticker add, select, move, reorder and delete. They also check opacity,
 * flattening, and saving with its yes and no answers.
 */
package com.lordetia.afghanarmy.uniform_changer.suiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.gallery.ImageSource;
import app.gallery.ImageStorage;
import app.gallery.sticker.StickerView;

/**
 * Jobs 5 to 10 in the male editor (its female twin takes the same path), and the touch and
 * sticker rules they rest on.
 */
public class EditorTest extends AppTestBase {

    /**
     * A fresh editor for each test, opened by openEditor.
     */
    Layout_Afghan_Army_Male editor;

    @Before
    public void openEditor() {
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        String crop = ImageStorage.saveBitmap(ImageSource.TEXT, photo, RuntimeEnvironment.getApplication());
        // Set before open so the editor has a photo to show.
        Start_AghanArmyMale.croppedUri = Uri.fromFile(new File(crop));
        editor = open(Layout_Afghan_Army_Male.class, null);
    }

    void pickFirstDesign() {
        editor.framesButton.performClick();
        // Idled so the strip is filled with the design items before its first child is tapped.
        idle();
        editor.horizontalRecyclerView.getChildAt(0).performClick();
    }

    StickerView addSticker(int position) {
        editor.stickersButton.performClick();
        idle();
        editor.horizontalRecyclerView.getChildAt(position).performClick();
        idle();
        // addSticker makes the new sticker activeSticker, so this returns the one just added.
        return editor.activeSticker;
    }

    void touchCanvas(int action, float x, float y) {
        // Sent through the canvas so the canvas picks the child that takes the touch, topmost
        // first, as a real tap would.
        editor.canvasLayout.dispatchTouchEvent(touch(action, x, y));
    }

    @Test
    public void framesStripLaysTheTappedDesignOverThePhoto() {
        assertEquals(View.VISIBLE, editor.findViewById(R.id.adView).getVisibility());
        pickFirstDesign();
        // The frames strip's adapter holds 33 designs.
        assertEquals(33, editor.horizontalRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, editor.designImageView.getVisibility());
        Bitmap design = ((BitmapDrawable) editor.designImageView.getDrawable()).getBitmap();
        // The first design is the s1 drawable, compared pixel for pixel.
        assertTrue(design.sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.s1)));
        assertEquals(View.VISIBLE, editor.alphaLayout.getVisibility());
        // Once a design is placed, the done button carries the editor's zoom animation.
        assertSame(editor.zoomAnimation, editor.doneButton.getAnimation());
    }

    @Test
    public void oneFingerDragsTheDesign() {
        pickFirstDesign();
        editor.designImageView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        editor.designImageView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        // A down at (10, 10) and a move to (40, 30) is a step of (30, 20), and the origin maps to
        // (30, 20), so drawMatrix moved by exactly the finger's step.
        float[] point = {0, 0};
        editor.drawMatrix.mapPoints(point);
        assertEquals(30, point[0], 0.01);
        assertEquals(20, point[1], 0.01);
    }

    @Test
    public void twoFingersZoomAndRotateTheDesign() {
        pickFirstDesign();
        View design = editor.designImageView;
        design.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The pointer index 1 sits in the action's bits above 8, so a second finger lands at (200,
        // 100), 100 px from the first.
        design.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 200, 100));
        // Both fingers move out by 25 px, to 150 px apart: a scale of 150 / 100 = 1.5 about their
        // midpoint (150, 100), which therefore stays in place.
        design.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 75, 100, 225, 100));
        Matrix matrix = editor.drawMatrix;
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X equals the scale only while there is no rotation, which is true before the turn
        // below.
        assertEquals(1.5, values[Matrix.MSCALE_X], 0.001);
        float[] middle = {150, 100};
        matrix.mapPoints(middle);
        assertEquals(150, middle[0], 0.01);
        // A quarter turn of the fingers turns the design a quarter turn.
        design.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 50, 150, 150));
        // The fingers are 100 px apart again, the same as at the second finger's down, so a unit
        // vector along x must map to (0, 1), a quarter turn clockwise on screen, where y points
        // down.
        float[] vector = {1, 0};
        matrix.mapVectors(vector);
        assertEquals(0, vector[0], 0.001);
        assertEquals(1, vector[1], 0.001);
    }

    @Test
    public void pinchOfTenPixelsOrLessLeavesTheModeAlone() {
        pickFirstDesign();
        View design = editor.designImageView;
        design.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // (100, 100) to (106, 108) is hypot(6, 8) = 10 px, not above 10, so mode stays 1; (106,
        // 109) is about 10.8 px and switches mode to 2.
        design.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 106, 108));
        assertEquals(1, editor.mode);
        design.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 106, 109));
        assertEquals(2, editor.mode);
    }

    @Test
    public void stickersAreAddedSelectedMovedBroughtToFrontAndDeleted() {
        StickerView first = addSticker(0);
        assertTrue(first.inEdit);
        // The new sticker is the canvas's last child, drawn on top.
        assertSame(first, editor.canvasLayout.getChildAt(editor.canvasLayout.getChildCount() - 1));
        StickerView second = addSticker(1);
        // Adding a second sticker takes edit mode away from the first.
        assertFalse(first.inEdit);
        assertTrue(second.inEdit);

        // The second is dragged off the first; a touch on the first then selects it.
        RectF rect = second.getStickerRect();
        // The second sticker is on top, so it takes this down, the move of (150, 100) and the up,
        // and its left edge moves 150 px.
        touchCanvas(MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        touchCanvas(MotionEvent.ACTION_MOVE, rect.centerX() + 150, rect.centerY() + 100);
        touchCanvas(MotionEvent.ACTION_UP, rect.centerX() + 150, rect.centerY() + 100);
        assertEquals(rect.left + 150, second.getStickerRect().left, 0.01);
        // The old centre now lies outside the moved second sticker, so the second returns false
        // for the down and the canvas passes it to the first.
        touchCanvas(MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        touchCanvas(MotionEvent.ACTION_UP, rect.centerX(), rect.centerY());
        assertSame(first, editor.activeSticker);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);
        // onBringToFront moved the first to the end of childViews, index 1 of the two.
        assertSame(first, editor.childViews.get(1));

        // The delete handle sits on the sticker's top-left corner.
        touchCanvas(MotionEvent.ACTION_DOWN, rect.left, rect.top);
        // Both stickers started with their corner at (24, 24) from setBitmap, so rect.left,
        // rect.top is the first sticker's corner; the first is in edit and on top, so the down
        // deleted it from childViews and from the canvas.
        assertEquals(1, editor.childViews.size());
        assertEquals(-1, editor.canvasLayout.indexOfChild(first));
    }

    @Test
    public void bringToFrontLeavesTheLastStickerAlone() {
        StickerView first = addSticker(0);
        StickerView second = addSticker(1);
        // Bringing the last sticker forward keeps the order, and bringing the first forward swaps
        // the two.
        new app.gallery.MaleStickerListener(editor, second).onBringToFront(second);
        assertSame(second, editor.childViews.get(1));
        new app.gallery.MaleStickerListener(editor, first).onBringToFront(first);
        assertSame(first, editor.childViews.get(1));
        assertSame(second, editor.childViews.get(0));
    }

    @Test
    public void opacitySliderSetsTheDesignsAlpha() {
        pickFirstDesign();
        editor.opacityButton.performClick();
        assertEquals(View.VISIBLE, editor.opacitySeekBar.getVisibility());
        // Progress becomes the image alpha one to one: 100 gives an alpha of 100 out of 255.
        editor.opacitySeekBar.setProgress(100);
        assertEquals(100, editor.designImageView.getImageAlpha());
    }

    @Test
    public void doneFlattensTheCanvasIntoThePhoto() {
        pickFirstDesign();
        // Done hides itself and replaces the photo with one bitmap the size of the canvas layout.
        editor.doneButton.performClick();
        assertEquals(View.GONE, editor.doneButton.getVisibility());
        Bitmap flat = ((BitmapDrawable) editor.pickedImageView.getDrawable()).getBitmap();
        assertEquals(editor.canvasLayout.getWidth(), flat.getWidth());
        assertEquals(editor.canvasLayout.getHeight(), flat.getHeight());
    }

    Dialog save() throws Exception {
        editor.saveButton.performClick();
        // The dialog appears only once the save's work has finished, so the loop sleeps and idles
        // up to 100 times, 5 s in all; if no AlertDialog arrives, the caller's cast fails.
        for (int i = 0; i < 100 && !(latestDialog() instanceof AlertDialog); i++) {
            Thread.sleep(50);
            idle();
        }
        return latestDialog();
    }

    @Test
    public void saveWritesTheCanvasThenYesOpensTheGalleryThroughTheInterstitial() throws Exception {
        pickFirstDesign();
        StickerView sticker = addSticker(0);
        AlertDialog dialog = (AlertDialog) save();
        File[] saved = galleryDir().listFiles();
        assertEquals(1, saved.length);
        // Names are IMG_ followed by digits and .png, for example IMG_123.png.
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.png"));
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(editor.canvasLayout.getWidth(), image.getWidth());
        int designColour = BitmapFactory.decodeResource(editor.getResources(), R.drawable.s1).getPixel(0, 0);
        // Pixel (1, 1) has the design's corner colour, so the design was drawn over the photo in
        // the saved file.
        assertEquals(designColour, image.getPixel(1, 1));
        RectF rect = sticker.getStickerRect();
        int stickerColour = BitmapFactory.decodeResource(editor.getResources(), R.drawable.stk_1).getPixel(32, 32);
        // The sticker's on-screen centre has the stk_1 colour in the file, so stickers are drawn
        // at their canvas positions.
        assertEquals(stickerColour, image.getPixel((int) rect.centerX(), (int) rect.centerY()));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Yes leads to the gallery and finishes the editor.
        assertEquals(Activity_Gallery.class.getName(), nextScreen(editor));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveDrawsTheCanvasOnTheMainThread() throws Exception {
        final boolean[] drawnElsewhere = {false};
        // A 10 x 10 child that records whether it was ever drawn on a thread other than the main
        // one.
        editor.canvasLayout.addView(new View(editor) {
            @Override
            public void draw(Canvas canvas) {
                // The |= keeps an earlier drawing off the main thread recorded even if later draws
                // are on it.
                drawnElsewhere[0] |= Looper.myLooper() != Looper.getMainLooper();
                super.draw(canvas);
            }
        }, 10, 10);
        idle();
        save();
        assertEquals(1, galleryDir().listFiles().length);
        // The save must draw the canvas, and so this child, on the main thread.
        assertFalse(drawnElsewhere[0]);
    }

    @Test
    public void saveThenNoGoesBack() throws Exception {
        AlertDialog dialog = (AlertDialog) save();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
        // No finishes the editor without starting another screen.
        assertEquals(null, nextScreen(editor));
    }
}
