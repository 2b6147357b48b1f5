package com.VelvaNia.grunj_photo_effect;

import android.content.Context;

/**
 * A two-finger vertical shove. The editor creates one but feeds it no events, so it has nothing
 * to follow.
 */
public class ShoveGestureDetector {

    public static class SimpleOnShoveGestureListener {
        public boolean onShove(ShoveGestureDetector detector) {
            return false;
        }
    }

    public ShoveGestureDetector(Context context, SimpleOnShoveGestureListener listener) {
    }
}
