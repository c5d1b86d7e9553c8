/*
 * A corner size given as a percentage of a dimension taken from the packed shape size, checked at
 * construction to lie in the range 0 to 100.
 */
package app.shape;

import errors.ArgumentErrors;

import geometry.SizeUtils;

import units.PixelDensity;

public final class PercentCornerSize implements CornerSize {

    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
        // The field is assigned before the check. Values such as -1 or 150 go to
        // ArgumentErrors.raise, while NaN passes because both comparisons are false.
        if ((percent < 0.0f) || (percent > 100.0f)) {
            ArgumentErrors.raise("The percent should be in the range of [0, 100]");
        }
    }

    @Override // app.shape.CornerSize
    public final float toPixels(long size, PixelDensity density) {
        // Example: 25 percent of a 200 px dimension yields 50 px; density is not used.
        return (this.percent / 100.0f) * SizeUtils.dimensionOf(size);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // matches Float.hashCode.
            return (obj instanceof PercentCornerSize) && Float.compare(this.percent, ((PercentCornerSize) obj).percent) == 0;
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.percent);
    }

    public final String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
