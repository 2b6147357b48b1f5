/*
 * Overrides both steps that LinearSnapHelper uses. findSnapView picks the laid-out child whose
 * start is nearest the padded start edge, and calculateDistanceToFinalSnap returns how far to
 * scroll to bring that child there. Both measure on the horizontal axis only.
 */
package com.VelvaNia.grunj_photo_effect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal banner list so that the item nearest the start edge settles against the
 * start edge, instead of LinearSnapHelper's centring.
 */
public class StartSnapHelper extends LinearSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        // A child starting at 130 with 16 of start padding gives 114, a scroll of 114 pixels
        // forward. The y distance is always 0.
        return new int[]{helper.getDecoratedStart(targetView) - helper.getStartAfterPadding(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            // Strict less-than keeps the earlier child on a tie. With no children the result is
            // null, and no snap happens.
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }
}
