// Stand-in for the photofilters library (not served by any registry here): one step of a Filter.
package com.zomato.photofilters.imageprocessors;

public interface SubFilter {
    /** Changes the ARGB pixels, row by row, of a width x height image in place. */
    void process(int[] pixels, int width, int height);
}
