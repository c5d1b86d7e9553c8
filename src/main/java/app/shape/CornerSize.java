/*
 * Strategy that turns a corner specification into a pixel radius for a given packed shape size and
 * density.
 */
package app.shape;

import units.PixelDensity;

public interface CornerSize {
    float toPixels(long size, PixelDensity density);
}
