// Stand-in for the photofilters library (not served by any registry here).
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Maps each channel through a curve that runs straight from one given point to the next: first
 * all three through the rgb curve, then each through its own. A null curve changes nothing.
 */
public class ToneCurveSubFilter implements SubFilter {
    private final int[] rgb, red, green, blue;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgb = table(rgbKnots);
        red = table(redKnots);
        green = table(greenKnots);
        blue = table(blueKnots);
    }

    /** The level that each input level 0..255 maps to; knots are in rising x. */
    private static int[] table(Point[] knots) {
        int[] table = new int[256];
        for (int level = 0; level < 256; level++) {
            table[level] = level;
            if (knots == null || knots.length == 0) {
                continue;
            }
            Point lower = knots[0], upper = knots[knots.length - 1];
            for (Point knot : knots) {
                if (knot.x <= level && knot.x >= lower.x) {
                    lower = knot;
                }
                if (knot.x >= level && knot.x <= upper.x) {
                    upper = knot;
                }
            }
            float y = level <= lower.x ? lower.y : level >= upper.x ? upper.y
                    : lower.y + (upper.y - lower.y) * (level - lower.x) / (upper.x - lower.x);
            table[level] = Filter.clamp(y);
        }
        return table;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Filter.rgb(p, red[rgb[p >> 16 & 0xff]], green[rgb[p >> 8 & 0xff]], blue[rgb[p & 0xff]]);
        }
    }
}
