// Stand-in for the photofilters library (not served by any registry here): the pixel work is done
// in Java; the native library that the app loads computes nothing.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /** Applies every sub-filter in the order they were added to a copy of the image. */
    public Bitmap processFilter(Bitmap inputImage) {
        Bitmap output = inputImage.copy(Bitmap.Config.ARGB_8888, true);
        int width = output.getWidth(), height = output.getHeight();
        int[] pixels = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        for (SubFilter subFilter : subFilters) {
            subFilter.process(pixels, width, height);
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /** Clamps a channel to 0..255. */
    public static int clamp(float channel) {
        return Math.max(0, Math.min(255, Math.round(channel)));
    }

    /** The pixel's alpha with the given red, green and blue, each clamped. */
    public static int rgb(int pixel, float red, float green, float blue) {
        return (pixel & 0xff000000) | clamp(red) << 16 | clamp(green) << 8 | clamp(blue);
    }
}
