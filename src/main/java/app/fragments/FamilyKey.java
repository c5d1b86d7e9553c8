/*
 * Immutable value holder of four ints and a name string. Equality, hashing and the debug string
 * all cover the same five fields, so it can serve as a map or set key.
 */
package app.fragments;

public final class FamilyKey {

    public final int circles;

    public final int ptColors;

    public final int ptLines;

    public final String names;

    public final int oldIndex;

    /**
     * names must be non-null, because equals and hashCode call methods on it directly.
     */
    public FamilyKey(int circles, int ptColors, int ptLines, String names, int oldIndex) {
        this.circles = circles;
        this.ptColors = ptColors;
        this.ptLines = ptLines;
        this.names = names;
        this.oldIndex = oldIndex;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FamilyKey) {
            FamilyKey familyKey = (FamilyKey) obj;
            // All five fields must match; names is compared by content, not by reference.
            if (this.circles == familyKey.circles && this.ptColors == familyKey.ptColors && this.ptLines == familyKey.ptLines && this.names.equals(familyKey.names) && this.oldIndex == familyKey.oldIndex) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The hash uses the usual multiply-by-31 chain in field order, except that oldIndex is
        // added last without a multiplier. Equal keys still hash equally because every field that
        // equals compares is included.
        return Integer.hashCode(this.oldIndex) + (((Integer.hashCode(this.circles) * 31 + Integer.hashCode(this.ptColors)) * 31 + Integer.hashCode(this.ptLines)) * 31 + this.names.hashCode()) * 31;
    }

    public final String toString() {
        // The printed label reads Family, not the class name.
        StringBuilder sb = new StringBuilder("Family(circles=");
        sb.append(this.circles);
        sb.append(", ptColors=");
        sb.append(this.ptColors);
        sb.append(", ptLines=");
        sb.append(this.ptLines);
        sb.append(", names=");
        sb.append(this.names);
        sb.append(", oldIndex=");
        sb.append(this.oldIndex);
        sb.append(")");
        return sb.toString();
    }
}
