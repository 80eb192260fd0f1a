/*
 * A View that draws one bitmap under its own matrix and reports gestures to a StickerListener.
 * setBitmap must be called before any draw or touch, because onDraw and the hit tests read the
 * bitmap's size. A listener must be set before the first draw, because onDraw calls it
 * unconditionally. A down on the delete handle while in edit mode deletes the sticker. A down
 * inside the mapped rectangle starts a gesture, brings the sticker to front and selects it if it
 * is not already in edit. Later moves translate the matrix by the finger's step.
 */
package app.gallery.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one sticker bitmap under its own matrix. In edit mode it shows a border and a delete
 * handle at its top-left corner. Touches that miss the sticker are left to the views beneath.
 */
public class StickerView extends View {

    public interface StickerListener {
        void onDelete();

        void onDraw(StickerView stickerView, Paint paint, boolean inEdit);

        void onBringToFront(StickerView stickerView);

        void onStart(StickerView stickerView);

        void onSelected(StickerView stickerView);
    }

    /**
     * Radius in pixels of the red delete circle, used both to draw it and to hit-test it.
     */
    public static final float HANDLE_RADIUS = 24;

    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean inEdit;
    public StickerListener listener;
    public float lastX, lastY;

    public StickerView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Starts with the delete handle inside the view.
        matrix.setTranslate(HANDLE_RADIUS, HANDLE_RADIUS);
        invalidate();
    }

    public void setStickerListener(StickerListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * The sticker's outline in view coordinates.
     */
    public RectF getStickerRect() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // mapRect gives the bounding box of the transformed bitmap; after setBitmap's translate of
        // 24, a 100 x 80 bitmap maps to left 24, top 24, right 124, bottom 104.
        matrix.mapRect(rect);
        return rect;
    }

    public boolean isOnDeleteHandle(float x, float y) {
        RectF rect = getStickerRect();
        // A circle test around the rectangle's top-left corner: with that corner at (24, 24), a
        // touch at (30, 30) is about 8.5 px away and counts, while one at (50, 24) is 26 px away
        // and does not.
        return Math.hypot(x - rect.left, y - rect.top) <= HANDLE_RADIUS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, paint);
        if (inEdit) {
            RectF rect = getStickerRect();
            // The same paint draws the bitmap, so its style and colour are switched here and end
            // as black fill when the listener's onDraw receives it.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
            canvas.drawRect(rect, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(rect.left, rect.top, HANDLE_RADIUS, paint);
            paint.setColor(Color.BLACK);
        }
        listener.onDraw(this, paint, inEdit);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle is tested before the rectangle, so it also catches touches on the
                // three quarters of the circle that lie outside the sticker.
                if (inEdit && isOnDeleteHandle(x, y)) {
                    listener.onDelete();
                    return true;
                }
                if (!getStickerRect().contains(x, y)) {
                    // Returning false on a down means this view gets nothing more of the gesture,
                    // and the parent offers the down to the views beneath it.
                    return false;
                }
                listener.onStart(this);
                listener.onBringToFront(this);
                // Moves this view to the end of its parent's child list, so it is drawn over the
                // other stickers and offered touches before them.
                bringToFront();
                if (!inEdit) {
                    // A sticker already in edit is not reselected.
                    listener.onSelected(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Translates by the step since the last event: from (100, 50) to (130, 70) moves
                // the sticker 30 right and 20 down.
                matrix.postTranslate(x - lastX, y - lastY);
                invalidate();
                break;
            default:
                break;
        }
        // Stored after every handled event, including the down, so the first move is measured from
        // the touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }
}
