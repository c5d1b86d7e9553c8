package app.solubility2;

import java.util.List;

import v9.e_2;

public abstract class SolubilityData {

    /**
     * Charge 1 adds nothing; polyatomic groups get parentheses, e.g. ("SO4", 2, true) gives
     * "(SO4)2" and ("Fe", 3, false) gives "Fe3".
     */
    public static String formatIon(String symbol, int charge, boolean isPolyatomic) {
        if(charge==1) return symbol;
        if (isPolyatomic) return '('+symbol+')'+charge;
        return symbol+charge;
    }

    /**
     * List order sets table order. Charge is stored unsigned. The same symbol may appear with two
     * charges, as Cu 1/2 and Fe 2/3, so symbol alone is not a key.
     */
    public static final List<Ion> cations = e_2.v(new Ion[]{
            // 1 charge
            new Ion(1, e_2.u("H"), false),
            new Ion(1, e_2.u("Li"), false),
            new Ion(1, e_2.u("NH4"), true),
            new Ion(1, e_2.u("K"), false),
            new Ion(1, e_2.u("Na"), false),
            new Ion(1, e_2.u("Ag"), false),

            new Ion(2, e_2.u("Ba"), false),
            new Ion(2, e_2.u("Ca"), false),
            new Ion(2, e_2.u("Mg"), false),
            new Ion(2, e_2.u("Zn"), false),
            new Ion(2, e_2.u("Mn"), false),
            new Ion(2, e_2.u("Cu"), false),
            new Ion(1, e_2.u("Cu"), false),
            new Ion(2, e_2.u("Hg2"), true),
            new Ion(2, e_2.u("Hg"), false),
            new Ion(2, e_2.u("Pb"), false),
            new Ion(2, e_2.u("Fe"), false),

            new Ion(3, e_2.u("Fe"), false),
            new Ion(3, e_2.u("Al"), false),
            new Ion(3, e_2.u("Cr"), false),
            new Ion(3, e_2.u("Bi"), false),
            new Ion(2, e_2.u("Sn"), false),
            new Ion(2, e_2.u("Sr"), false)
    });

    /**
     * The third field is true exactly for the multi-atom groups here, which matches how formatIon
     * brackets them.
     */
    public static final List<Ion> anions = e_2.v(new Ion[]{
            // 1 charge
            new Ion(1, e_2.u("OH"), true),
            new Ion(1, e_2.u("NO3"), true),
            new Ion(1, e_2.u("F"), false),
            new Ion(1, e_2.u("Cl"), false),
            new Ion(1, e_2.u("Br"), false),
            new Ion(1, e_2.u("I"), false),

            // 2 charge
            new Ion(2, e_2.u("S"), false),
            new Ion(2, e_2.u("SO3"), true),
            new Ion(2, e_2.u("SO4"), true),
            new Ion(2, e_2.u("CO3"), true),
            new Ion(2, e_2.u("SiO3"), true),

            new Ion(3, e_2.u("PO4"), true),
            new Ion(2, e_2.u("CrO4"), true),

            // alternate symbols for the same ion
            new Ion(1, e_2.v(new String[]{"C2H3O2", "CH3COO"}), true)
    });
}
