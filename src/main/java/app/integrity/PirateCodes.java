/*
 * Wraps a list of codes as an IntegrityPirateStatus value whose equality, hash code and text all
 * come from that list alone.
 */
package app.integrity;

import java.util.List;

public final class PirateCodes extends integrity.IntegrityPirateStatus {
    public final Object codes;

    public PirateCodes(List list) {
        this.codes = list;

    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise only another PirateCodes whose codes
        // compare equal counts as equal.
        if (this != obj) {
            if (obj instanceof PirateCodes) {
                PirateCodes other = (PirateCodes) obj;
                if (codes.equals(other.codes)) {
                    return true;
                }
            }

            return false;
        } else {

            return true;
        }
    }

    @Override
    public final int hashCode() {
        return codes.hashCode();
    }

    @Override
    public final String toString() {
        // For a list [3, 7] this gives PIRATE(codes=[3, 7]).
        return "PIRATE(codes=" + codes + ")";
    }
}
