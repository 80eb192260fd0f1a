// Stand-in for the image cropping library (not served here): a small working crop view.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image fitted to the view with a crop window over it. The window starts inset by the
 * padding ratio (and kept to the aspect ratio when that is fixed); a finger drags it within the
 * image; getCroppedImage returns the image's pixels under it.
 */
public class CropImageView extends View {

    /**
     * These enums hold only the constants used here; the cropper library's enums have more, such
     * as CropShape.OVAL and Guidelines.OFF and ON.
     */
    public enum CropShape { RECTANGLE }

    public enum Guidelines { ON_TOUCH }

    public enum ScaleType { FIT_CENTER }

    public enum RequestSizeOptions { NONE }

    public Bitmap bitmap;
    public final Matrix imageMatrix = new Matrix();
    public final RectF imageRect = new RectF();
    public final RectF cropWindow = new RectF();
    public float paddingRatio;
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public final Paint paint = new Paint();
    public boolean dragging;
    public float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropWindowPaddingRatio(float paddingRatio) {
        this.paddingRatio = paddingRatio;
        resetCropWindow();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropWindow();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetCropWindow();
    }

    /**
     * Decodes the image behind the uri; one that cannot be read leaves the view empty.
     */
    public void setImageUri(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        resetCropWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetCropWindow();
    }

    public void resetCropWindow() {
        invalidate();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.setRectToRect(imageRect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        imageMatrix.mapRect(imageRect);
        float padX = imageRect.width() * paddingRatio;
        float padY = imageRect.height() * paddingRatio;
        cropWindow.set(imageRect.left + padX, imageRect.top + padY, imageRect.right - padX, imageRect.bottom - padY);
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            float width = Math.min(cropWindow.width(), cropWindow.height() * ratio);
            float height = width / ratio;
            float cx = cropWindow.centerX(), cy = cropWindow.centerY();
            cropWindow.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(119, 0, 0, 0));
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropWindow.top, paint);
        canvas.drawRect(imageRect.left, cropWindow.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, cropWindow.top, cropWindow.left, cropWindow.bottom, paint);
        canvas.drawRect(cropWindow.right, cropWindow.top, imageRect.right, cropWindow.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        canvas.drawRect(cropWindow, paint);
    }

    /**
     * Here a touch can only move the window by dragging inside it; in the cropper library,
     * dragging an edge or corner also resizes the crop window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = cropWindow.contains(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The window moves with the finger but never leaves the image.
                    float dx = Math.max(imageRect.left - cropWindow.left, Math.min(event.getX() - lastX, imageRect.right - cropWindow.right));
                    float dy = Math.max(imageRect.top - cropWindow.top, Math.min(event.getY() - lastY, imageRect.bottom - cropWindow.bottom));
                    cropWindow.offset(dx, dy);
                    invalidate();
                }
                break;
            default:
                dragging = false;
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return dragging;
    }

    /**
     * @return the image's pixels under the crop window, or null when no image is shown.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF rect = new RectF(cropWindow);
        inverse.mapRect(rect);
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int right = Math.min(bitmap.getWidth(), Math.round(rect.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(rect.bottom));
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
