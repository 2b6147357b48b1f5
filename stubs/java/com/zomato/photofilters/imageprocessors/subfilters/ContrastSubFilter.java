// Stand-in for the photofilters library (not served by any registry here).
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Scales each of red, green and blue about the middle grey, 128. */
public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Filter.rgb(p, ((p >> 16 & 0xff) - 128) * contrast + 128,
                    ((p >> 8 & 0xff) - 128) * contrast + 128, ((p & 0xff) - 128) * contrast + 128);
        }
    }
}
