// Stand-in for the photofilters library (not served by any registry here).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Darkens towards the corners: a pixel keeps 1 - strength / 255 * (d / dc)^2 of its colour, d
 * being its distance from the centre and dc the corners'.
 */
public class VignetteSubFilter implements SubFilter {
    private final int alpha;

    public VignetteSubFilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        float cx = width / 2f, cy = height / 2f, corner = cx * cx + cy * cy;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = x + 0.5f - cx, dy = y + 0.5f - cy;
                float keep = 1 - alpha / 255f * (dx * dx + dy * dy) / corner;
                int p = pixels[y * width + x];
                pixels[y * width + x] = Filter.rgb(p, (p >> 16 & 0xff) * keep, (p >> 8 & 0xff) * keep, (p & 0xff) * keep);
            }
        }
    }
}
