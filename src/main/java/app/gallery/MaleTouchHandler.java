/*
 * Applies drag, pinch-zoom and rotate gestures to an ImageView by rewriting the male layout's
 * drawMatrix. Gesture state lives on the layout: mode (0 none, 1 one-finger, 2 two-finger),
 * tempMatrix as the matrix when the gesture began, startPoint, startDistance, midPoint,
 * startRotation and lastEvent. Each move rebuilds drawMatrix from tempMatrix plus the whole change
 * since the gesture began, so changes do not pile up per event. Every event ends by pushing
 * drawMatrix to the view and consuming the touch.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lordetia.afghanarmy.uniform_changer.suiteditor.Layout_Afghan_Army_Male;

public class MaleTouchHandler implements View.OnTouchListener {
    public final Layout_Afghan_Army_Male layout;

    public MaleTouchHandler(Layout_Afghan_Army_Male layout) {
        this.layout = layout;
    }

    // One finger drags the image, two fingers scale and rotate it.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ImageView imageView = (ImageView) view;
        // Masking removes the pointer index bits.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.layout.tempMatrix.set(this.layout.drawMatrix);
                this.layout.startPoint.set(motionEvent.getX(), motionEvent.getY());
                this.layout.mode = 1;
                this.layout.lastEvent = null;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture. The finger still down does not drag until a
                // fresh ACTION_DOWN.
                this.layout.mode = 0;
                this.layout.lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.layout.mode == 1) {
                    this.layout.drawMatrix.set(this.layout.tempMatrix);
                    this.layout.drawMatrix.postTranslate(motionEvent.getX() - this.layout.startPoint.x, motionEvent.getY() - this.layout.startPoint.y);
                } else if (this.layout.mode == 2 && motionEvent.getPointerCount() == 2) {
                    float distance = getDistance(motionEvent);
                    this.layout.drawMatrix.set(this.layout.tempMatrix);
                    // Scaling is skipped when the fingers are 10 px or less apart. For example,
                    // fingers that start 50 apart and are now 100 apart give scale 2 about
                    // midPoint.
                    if (distance > 10.0f) {
                        this.layout.drawMatrix.postScale(distance / this.layout.startDistance, distance / this.layout.startDistance, this.layout.midPoint.x, this.layout.midPoint.y);
                    }
                    // lastEvent is only tested for null, as a sign that a second finger went down.
                    // Rotation pivots on the view centre, not on midPoint. For example,
                    // startRotation 0 and current angle 90 rotate by 90 degrees.
                    if (this.layout.lastEvent != null) {
                        this.layout.touchRotation = getAngle(motionEvent);
                        this.layout.drawMatrix.postRotate(this.layout.touchRotation - this.layout.startRotation, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.layout.startDistance = getDistance(motionEvent);
                // If the fingers start 10 px or less apart, mode 2 is not entered, and later moves
                // keep dragging by the first finger.
                if (this.layout.startDistance > 10.0f) {
                    this.layout.tempMatrix.set(this.layout.drawMatrix);
                    this.layout.midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                    this.layout.mode = 2;
                }
                this.layout.lastEvent = new float[4];
                this.layout.lastEvent[0] = motionEvent.getX(0);
                this.layout.lastEvent[1] = motionEvent.getX(1);
                this.layout.lastEvent[2] = motionEvent.getY(0);
                this.layout.lastEvent[3] = motionEvent.getY(1);
                this.layout.startRotation = getAngle(motionEvent);
                break;
        }
        imageView.setImageMatrix(this.layout.drawMatrix);
        return true;
    }

    @SuppressLint({"FloatMath"})
    public final float getDistance(MotionEvent motionEvent) {
        // Straight-line distance between pointers 0 and 1, so at least two pointers are needed.
        // For example, (0,0) and (30,40) give 50.
        return (float) Math.sqrt(((motionEvent.getX(0) - motionEvent.getX(1)) * (motionEvent.getX(0) - motionEvent.getX(1))) + ((motionEvent.getY(0) - motionEvent.getY(1)) * (motionEvent.getY(0) - motionEvent.getY(1))));
    }

    public final float getAngle(MotionEvent motionEvent) {
        // Angle in degrees of the line from pointer 1 to pointer 0, in the range -180 to 180. For
        // example, pointer 0 at (100,0) and pointer 1 at (0,0) give 0.
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
    }
}
