package com.alnelin.imageloader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Rounds the corners of a Glide bitmap: glide-transformations' RoundedCornersTransformation with
 * no margin. {@code CornerType} (e.g. {@code CornerType.ALL}) is the library's nested enum.
 */
public class GlideRoundedCornersTransform extends RoundedCornersTransformation {

    /**
     * @param radius     corner radius in pixels
     * @param cornerType the corners to round
     */
    public GlideRoundedCornersTransform(int radius, CornerType cornerType) {
        super(radius, 0, cornerType);
    }
}
