package com.VelvaNia.grunj_photo_effect;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus of a touch, the mean of its pointers, and reports each move. A finger that
 * is added or lifted moves the mean, but that is not reported as a move.
 */
public class MoveGestureDetector {

    public static class SimpleOnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }

    private final SimpleOnMoveGestureListener mListener;
    private final PointF mFocus = new PointF();
    private final PointF mFocusDelta = new PointF();

    public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A lifted pointer still stands in its ACTION_POINTER_UP event; it is left out of the mean.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        if (count == 0) {
            return false;
        }
        float x = sumX / count, y = sumY / count;
        if (action == MotionEvent.ACTION_MOVE) {
            mFocusDelta.set(x - mFocus.x, y - mFocus.y);
            mFocus.set(x, y);
            return mListener.onMove(this);
        }
        mFocus.set(x, y);
        return true;
    }

    /** The focus's movement since the previous event. */
    public PointF getFocusDelta() {
        return mFocusDelta;
    }
}
