// Stand-in for the photofilters library (not served by any registry here).
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Adds the brightness to each of red, green and blue. */
public class BrightnessSubFilter implements SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Filter.rgb(p, (p >> 16 & 0xff) + brightness, (p >> 8 & 0xff) + brightness, (p & 0xff) + brightness);
        }
    }
}
