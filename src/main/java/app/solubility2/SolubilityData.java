/*
 * Static data for the solubility table: fixed lists of 23 cations and 14 anions, plus a helper
 * that writes a symbol with its charge count. In the data, the `soluble` flag is true exactly for
 * multi-atom symbols such as NH4, Hg2, OH and SO4. Every single-element symbol has it false.
 */
package app.solubility2;

import java.util.List;

import java.util.Arrays;
import java.util.Collections;

public abstract class SolubilityData {

    /**
     * Charge 1 returns the symbol unchanged whatever the flag. Otherwise the count is appended,
     * with parentheses for polyatomic symbols: ("SO4", 2, true) gives "(SO4)2", and ("Ca", 2,
     * false) gives "Ca2". Zero or negative charges are appended as they are.
     */
    public static String formatIon(String symbol, int charge, boolean isPolyatomic) {
        if(charge==1) return symbol;
        if (isPolyatomic) return '('+symbol+')'+charge;
        return symbol+charge;
    }

    /**
     * Cu and Fe each appear twice with different charges, so a symbol alone does not identify an
     * entry. Entries are not strictly grouped by charge, so code must read the `charge` field.
     * `Arrays.asList` yields a fixed-size list: `set` works, `add` and `remove` throw.
     */
    public static final List<Ion> cations = Arrays.asList(new Ion[]{
            // 1 charge
            new Ion(1, Collections.singletonList("H"), false),
            new Ion(1, Collections.singletonList("Li"), false),
            new Ion(1, Collections.singletonList("NH4"), true),
            new Ion(1, Collections.singletonList("K"), false),
            new Ion(1, Collections.singletonList("Na"), false),
            new Ion(1, Collections.singletonList("Ag"), false),

            new Ion(2, Collections.singletonList("Ba"), false),
            new Ion(2, Collections.singletonList("Ca"), false),
            new Ion(2, Collections.singletonList("Mg"), false),
            new Ion(2, Collections.singletonList("Zn"), false),
            new Ion(2, Collections.singletonList("Mn"), false),
            new Ion(2, Collections.singletonList("Cu"), false),
            new Ion(1, Collections.singletonList("Cu"), false),
            new Ion(2, Collections.singletonList("Hg2"), true),
            new Ion(2, Collections.singletonList("Hg"), false),
            new Ion(2, Collections.singletonList("Pb"), false),
            new Ion(2, Collections.singletonList("Fe"), false),

            new Ion(3, Collections.singletonList("Fe"), false),
            new Ion(3, Collections.singletonList("Al"), false),
            new Ion(3, Collections.singletonList("Cr"), false),
            new Ion(3, Collections.singletonList("Bi"), false),
            new Ion(2, Collections.singletonList("Sn"), false),
            new Ion(2, Collections.singletonList("Sr"), false)
    });

    /**
     * The last entry carries two symbols, so code reading `symbols` must not assume a single
     * element.
     */
    public static final List<Ion> anions = Arrays.asList(new Ion[]{
            // 1 charge
            new Ion(1, Collections.singletonList("OH"), true),
            new Ion(1, Collections.singletonList("NO3"), true),
            new Ion(1, Collections.singletonList("F"), false),
            new Ion(1, Collections.singletonList("Cl"), false),
            new Ion(1, Collections.singletonList("Br"), false),
            new Ion(1, Collections.singletonList("I"), false),

            // 2 charge
            new Ion(2, Collections.singletonList("S"), false),
            new Ion(2, Collections.singletonList("SO3"), true),
            new Ion(2, Collections.singletonList("SO4"), true),
            new Ion(2, Collections.singletonList("CO3"), true),
            new Ion(2, Collections.singletonList("SiO3"), true),

            new Ion(3, Collections.singletonList("PO4"), true),
            new Ion(2, Collections.singletonList("CrO4"), true),

            // alternate symbols for the same ion
            new Ion(1, Arrays.asList(new String[]{"C2H3O2", "CH3COO"}), true)
    });
}
