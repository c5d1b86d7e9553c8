/*
 * Immutable value of an image resource id, a color resource id, a scale, x and y offsets and a z
 * rotation, with equality, hashing and a labelled text form over all six fields; each field is
 * final and set once in the constructor.
 */
package app.mascot;

import hashing.BlockRunner;

import r3.f_2;

import strings.FileNames;

public final class FlaskMascot {
    public final int imageRes;
    public final int colorRes;
    public final float scale;
    public final float offsetX;
    public final float offsetY;
    public final float rotationZ;

    public FlaskMascot(int imageRes, int colorRes, float scale, float offsetX, float offsetY, float rotationZ) {
        this.imageRes = imageRes;
        this.colorRes = colorRes;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotationZ = rotationZ;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlaskMascot)) return false;
        FlaskMascot that = (FlaskMascot) other;
        // Scale and rotationZ use Float.compare, so NaN equals NaN and 0.0f differs from -0.0f;
        // the offsets are compared through f_2.b instead.
        return this.imageRes == that.imageRes
                && this.colorRes == that.colorRes
                && Float.compare(this.scale, that.scale) == 0
                && f_2.b(this.offsetX, that.offsetX)
                && f_2.b(this.offsetY, that.offsetY)
                && Float.compare(this.rotationZ, that.rotationZ) == 0;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself: imageRes 5 starts the result at 5, and colorRes
        // is then folded in against 5 * 31 = 155.
        int result = Integer.hashCode(this.imageRes);
        result = BlockRunner.mixInt(this.colorRes, result * 31, 31);
        result = BlockRunner.mixFloat(result, this.scale, 31);
        result = BlockRunner.mixFloat(result, this.offsetX, 31);
        result = BlockRunner.mixFloat(result, this.offsetY, 31);
        return result + Float.hashCode(this.rotationZ);
    }

    @Override
    public String toString() {
        // The offsets are formatted through f_2.c before the builder starts, while scale and
        // rotationZ are appended as raw floats.
        String offsetX = f_2.c(this.offsetX);
        String offsetY = f_2.c(this.offsetY);
        StringBuilder sb = FileNames.startBuilder("FlaskMascot(imageRes=", ", colorRes=", this.imageRes, ", scale=", this.colorRes);
        sb.append(this.scale);
        sb.append(", offsetX=");
        sb.append(offsetX);
        sb.append(", offsetY=");
        sb.append(offsetY);
        sb.append(", rotationZ=");
        sb.append(this.rotationZ);
        sb.append(")");
        return sb.toString();
    }
}
