package app.tables;

import java.util.Arrays;
import java.util.List;

/**
 * These fields refer to the lists they are assigned, not copies. The valences are null for He, Ne,
 * Ar and the last ten elements, and readers split on commas: carbon's "2,4" gives 2 and 4.
 */
public abstract class ElementProperties {
    public static final List<String> atomicMasses = ElementDataTables.masses;

    public static final List<String> densities = ElementDataTables.densities;

    /** Valences of each element in digits, several joined by commas; null where none is known. */
    public static final List<String> valences = Arrays.asList("1", null, "1", "2", "3", "2,4", "1,2,3,4", "2", "1", null, "1", "2", "3", "4", "3,5", "2,4,6", "1,3,5,7", null, "1", "2", "3", "2,3,4", "2,3,4,5", "2,3,6", "2,3,4,6,7", "2,3", "2,3", "2,3", "1,2", "2", "3", "2,4", "3,5", "2,4,6", "1,3,5,7", "2", "1", "2", "3", "4", "3,5", "2,3,4,5,6", "4,6,7", "2,3,4,6,8", "2,3,4", "2,4", "1", "2", "3", "2,4", "3,5", "2,4,6", "1,3,5,7", "2,4,6,8", "1", "2", "3", "3,4", "3,4", "3", "3", "2,3", "2,3", "3", "3,4", "3", "3", "3", "2,3", "2,3", "3", "4", "5", "4,5,6", "4,6,7", "2,3,4,6,8", "2,3,4,6", "2,4", "1,3", "1,2", "1,3", "2,4", "3,5", "2,4,6", "1,3,5,7", "2", "1", "2", "3", "4", "4,5", "3,4,5,6", "3,4,5,6,7", "3,4,5,6,7", "3,4,5,6", "3,4", "3,4", "3", "3", "3", "2,3", "2,3", "3", "4", "5", "6", "7", "8", null, null, null, null, null, null, null, null, null, null);
}
