/*
 * Holds one ion of the solubility table: a charge, one or more symbol spellings, and a boolean
 * flag.
 */
package app.solubility2;

import java.util.List;

public final class Ion {
    public final List<String> symbols;
    public final int charge;
    public final boolean soluble;

    public Ion(int charge, List<String> symbols, boolean soluble) {
        this.symbols = symbols;
        this.charge = charge;
        this.soluble = soluble;
    }
}
