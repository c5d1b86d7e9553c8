package garsafen.lorrovel.models;

import java.util.List;

/**
 * A substance and its solubility (g per 100 g of solvent) at each of the table temperatures; -1 means
 * no data, -2 that it decomposes.
 */
public final class SolubleItem {
    public final String formula;
    /**
     * The constructor keeps the given list itself, so final fixes the reference but not the
     * contents.
     */
    public final List<Float> solubility;

    public SolubleItem(String formula, List<Float> solubility) {
        this.formula = formula;
        this.solubility = solubility;
    }
}
