/*
 * A corner size fixed in dp. It is converted to pixels with the given density, whatever the size
 * of the shape.
 */
package app.shape;

import units.DpMath;
import units.PixelDensity;

public final class AbsoluteCornerSize implements CornerSize {

    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override // app.shape.CornerSize
    public final float toPixels(long shapeSize, PixelDensity density) {
        // shapeSize is ignored: the radius depends only on the dp value and the density.
        return density.dpToPx(this.size);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Sizes are compared through DpMath.areEqual, while hashCode hashes the raw float.
        return (obj instanceof AbsoluteCornerSize) && DpMath.areEqual(this.size, ((AbsoluteCornerSize) obj).size);
    }

    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
