/*
 * Pairs an element number with an electronegativity value. Equality and hashing use only those two
 * fields, while the mutable label, which starts empty, is ignored by both.
 */
package ui;

public final class NegativityItem {
    public final int elementNumber;
    public final float negativity;
    public String label;

    public NegativityItem(int elem, float neg) {
        this.elementNumber = elem;
        this.negativity = neg;
        this.label = "";
    }

    @Override
    public final boolean equals(Object neg) {
        boolean elem;
        if (this == neg) {
            elem = true;
        } else if (neg instanceof NegativityItem) {
            NegativityItem other = (NegativityItem) neg;
            // Float.compare treats NaN as equal to itself and keeps 0.0f and -0.0f apart, which
            // matches Float.hashCode.
            if (this.elementNumber == other.elementNumber && Float.compare(this.negativity, other.negativity) == 0)
                elem = true;
            else
                elem = false;
        } else {
            elem = false;
        }
        return elem;
    }

    @Override
    public final int hashCode() {
        int elem = Integer.hashCode(this.elementNumber);
        int neg = Float.hashCode(this.negativity);
        // For example, element 1 hashes to 31 plus the hash of its float value.
        return neg + elem * 31;
    }

    @Override
    public final String toString() {
        return "NegativityItem(elementNumber=" + this.elementNumber + ", negativity=" + this.negativity + ")";
    }

}
