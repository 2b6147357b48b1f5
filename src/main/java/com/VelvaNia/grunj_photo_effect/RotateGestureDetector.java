package com.VelvaNia.grunj_photo_effect;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the angle of the line through the first two fingers and reports each turn while two or
 * more fingers are down.
 */
public class RotateGestureDetector {

    public static class SimpleOnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }

    private final SimpleOnRotateGestureListener mListener;
    /** The angle at the previous event, in degrees; NaN while fewer than two fingers are down. */
    private float mAngle = Float.NaN;
    private float mRotationDegreesDelta;

    public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A lifted pointer still stands in its ACTION_POINTER_UP event; it is left out.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int first = -1, second = -1;
        for (int i = 0; i < event.getPointerCount() && second < 0; i++) {
            if (i == skip) {
                continue;
            }
            if (first < 0) {
                first = i;
            } else {
                second = i;
            }
        }
        if (second < 0) {
            mAngle = Float.NaN;
            return false;
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(second) - event.getY(first),
                event.getX(second) - event.getX(first)));
        boolean handled = true;
        if (action == MotionEvent.ACTION_MOVE && !Float.isNaN(mAngle)) {
            // Screen y grows downwards, so a clockwise turn raises the angle; the delta is the
            // previous angle less the new one, brought into -180..180.
            float delta = mAngle - angle;
            if (delta > 180) {
                delta -= 360;
            } else if (delta < -180) {
                delta += 360;
            }
            mRotationDegreesDelta = delta;
            handled = mListener.onRotate(this);
        }
        mAngle = angle;
        return handled;
    }

    /** The change of the fingers' angle since the previous event, in degrees. */
    public float getRotationDegreesDelta() {
        return mRotationDegreesDelta;
    }
}
