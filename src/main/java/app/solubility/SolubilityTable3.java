package app.solubility;

import java.util.Arrays;
import java.util.List;

import garsafen.lorrovel.models.SolubleItem;

// Solubility in methanol, g per 100 g

public abstract class SolubilityTable3 {
    /**
     * Value i is at GameActions.temperatures[i]. Most rows fill only 25 °C (index 4); AgNO3 fills
     * only 20 °C (index 3). Arrays.asList gives a fixed-size list: set works, but add and remove
     * throw.
     */
    public static final List<SolubleItem> solubleItems = Arrays.asList(
            new SolubleItem("NaCl", Arrays.asList(-1f, -1f, -1f, -1f, 1.4f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f)),
            new SolubleItem("KCl", Arrays.asList(-1f, -1f, -1f, -1f, 0.53f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f)),
            new SolubleItem("KBr", Arrays.asList(-1f, -1f, -1f, -1f, 2.17f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f)),
            new SolubleItem("NaBr", Arrays.asList(-1f, -1f, -1f, -1f, 17.35f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f)),
            new SolubleItem("LiCl", Arrays.asList(-1f, -1f, -1f, -1f, 42.36f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f)),
            new SolubleItem("NH4Cl", Arrays.asList(-1f, -1f, -1f, -1f, 3.54f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f)),
            new SolubleItem("AgNO3", Arrays.asList(-1f, -1f, -1f, 3.6f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f)),
            new SolubleItem("HgCl2", Arrays.asList(-1f, -1f, -1f, -1f, 52.9f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f))
    );
}
