/*
 * Builds a fixed table of 44 formula strings, each paired with a row of 13 float values, once in a
 * static initializer when the class is first initialized. Each row goes to a SolubleItem
 * constructor as a List made by Arrays.asList. The items are then gathered into an array in
 * numbering order, and that array is wrapped into the public list. A value's index within its row
 * is its column position, and -1f fills every slot that has no other number.
 */
package app.solubility;

import java.util.Arrays;
import java.util.List;

import garsafen.lorrovel.models.SolubleItem;

//Table of solubility

public abstract class SolubilityTable2 {
    /**
     * The class is abstract and has only this static member, so it is used only through this
     * field.
     */
    public static final List<SolubleItem> solubleItems;

    static {
        // Each row lists its 13 values in column order, so a value is identified by its index:
        // here index 4 holds 5.3f and the other twelve slots are -1f. Adding or dropping a slot
        // would shift every later value in the row into a different column.
        SolubleItem item0 = new SolubleItem("NaCH3COO", Arrays.asList(-1f, -1f, -1f, -1f, 5.3f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item1 = new SolubleItem("NaCH3COO \u00b7 3H2O", Arrays.asList(-1f, 2.08f, 2.21f, 2.33f, 7.8f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item2 = new SolubleItem("Pb(CH3COO)2", Arrays.asList(-1f, -1f, -1f, -1f, 0.4f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        // Values need not be adjacent: this row has 3.5f at index 4 and 221f at index 10, with -1f
        // in every slot between them.
        SolubleItem item3 = new SolubleItem("Zn(CH3COO)2", Arrays.asList(-1f, -1f, -1f, -1f, 3.5f, -1f, -1f, -1f, -1f, -1f, 221f, -1f, -1f));
        // This is the only row in the table that uses the last slot, index 12, where it holds
        // 95.57f.
        SolubleItem item4 = new SolubleItem("Zn(CH3COO)2 \u00b7 2H2O", Arrays.asList(-1f, -1f, -1f, 4.22f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, 95.57f));
        SolubleItem item5 = new SolubleItem("C9H8O4", Arrays.asList(-1f, -1f, -1f, 20f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item6 = new SolubleItem("C6H5COOH", Arrays.asList(-1f, -1f, 47.1f, 52.4f, 56f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item7 = new SolubleItem("H3BO3", Arrays.asList(-1f, -1f, -1f, -1f, 9.44f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item8 = new SolubleItem("KBr", Arrays.asList(-1f, -1f, -1f, -1f, 0.135f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item9 = new SolubleItem("C8H8O3", Arrays.asList(-1f, -1f, -1f, 67.2f, 70.5f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item10 = new SolubleItem("C6H4(OH)2", Arrays.asList(-1f, -1f, -1f, -1f, 34f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item11 = new SolubleItem("I2", Arrays.asList(-1f, -1f, 20f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item12 = new SolubleItem("KI", Arrays.asList(1.5f, 1.63f, 1.69f, 1.75f, 1.88f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item13 = new SolubleItem("NaI", Arrays.asList(-1f, -1f, -1f, 46f, 43.3f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item14 = new SolubleItem("CH2OH(CHOH)3CH2OH", Arrays.asList(-1f, -1f, -1f, 1.2f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item15 = new SolubleItem("C3H5O(COOH)3", Arrays.asList(-1f, -1f, -1f, -1f, 62f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item16 = new SolubleItem("C3H5O(COOH)3 \u00b7 H2O", Arrays.asList(-1f, -1f, -1f, -1f, 99.2f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        // This row fills indices 0 through 8 with rising values and leaves indices 9 to 12 at -1f.
        SolubleItem item17 = new SolubleItem("C6H14O6", Arrays.asList(0.003f, 0.01f, 0.01f, 0.02f, 0.03f, 0.05f, 0.075f, 0.28f, 0.81f, -1f, -1f, -1f, -1f));
        SolubleItem item18 = new SolubleItem("NH4NO3", Arrays.asList(-1f, -1f, -1f, 2.5f, 3.13f, 3.75f, 5f, 6.25f, 7.5f, -1f, -1f, -1f, -1f));
        SolubleItem item19 = new SolubleItem("KNO3", Arrays.asList(-1f, -1f, -1f, 0.3f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item20 = new SolubleItem("Ca(NO3)2", Arrays.asList(-1f, -1f, -1f, 51.4f, -1f, -1f, 62.9f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item21 = new SolubleItem("NaNO3", Arrays.asList(-1f, -1f, -1f, -1f, 0.036f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item22 = new SolubleItem("Pb(NO3)2", Arrays.asList(-1f, -1f, -1f, 0.04f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item23 = new SolubleItem("AgNO3", Arrays.asList(-1f, -1f, -1f, 2.12f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item24 = new SolubleItem("Sr(NO3)2", Arrays.asList(-1f, -1f, -1f, 0.009f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item25 = new SolubleItem("C8H9NO2", Arrays.asList(-1f, -1f, -1f, -1f, 14.4f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item26 = new SolubleItem("C17H19NO3", Arrays.asList(-1f, -1f, -1f, 6.6f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item27 = new SolubleItem("C7H5NO3S", Arrays.asList(-1f, -1f, -1f, 3.22f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        // The two values sit at indices 2 and 8 with -1f between them, so code scanning a row
        // cannot assume its values form one contiguous run.
        SolubleItem item28 = new SolubleItem("MgSO4", Arrays.asList(-1f, -1f, 0.025f, -1f, -1f, -1f, -1f, -1f, 0.016f, -1f, -1f, -1f, -1f));
        SolubleItem item29 = new SolubleItem("MgSO4 \u00b7 7H2O", Arrays.asList(1.3f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item30 = new SolubleItem("CuSO4 \u00b7 5H2O", Arrays.asList(1.1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item31 = new SolubleItem("Na2B4O7 \u00b7 10H2O", Arrays.asList(-1f, -1f, 2.54f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item32 = new SolubleItem("C6H12N4", Arrays.asList(-1f, 3.2f, -1f, 2.9f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item33 = new SolubleItem("C12H8N2", Arrays.asList(-1f, -1f, -1f, -1f, 25f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item34 = new SolubleItem("NH4Cl", Arrays.asList(-1f, -1f, -1f, 0.6f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item35 = new SolubleItem("FeCl3", Arrays.asList(-1f, -1f, -1f, 83f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        // This row fills indices 2 through 10 without a gap, while the NaCl row below fills
        // indices 4 through 10.
        SolubleItem item36 = new SolubleItem("KCl", Arrays.asList(-1f, -1f, 0.0265f, 0.03f, 0.0288f, 0.03f, 0.0325f, 0.039f, 0.04f, 0.04f, 0.049f, -1f, -1f));
        SolubleItem item37 = new SolubleItem("NaCl", Arrays.asList(-1f, -1f, -1f, -1f, 0.06f, 0.06f, 0.07f, 0.07f, 0.07f, 0.08f, 0.08f, -1f, -1f));
        SolubleItem item38 = new SolubleItem("C9H10O3", Arrays.asList(-1f, -1f, -1f, -1f, 33f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item39 = new SolubleItem("LiCl", Arrays.asList(-1f, -1f, -1f, -1f, 25.8f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item40 = new SolubleItem("CaCl2", Arrays.asList(-1f, -1f, -1f, 20f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item41 = new SolubleItem("C6H8O7", Arrays.asList(-1f, -1f, -1f, -1f, 62f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item42 = new SolubleItem("C7H6O3", Arrays.asList(-1f, -1f, -1f, 34.8f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));
        SolubleItem item43 = new SolubleItem("CH4N2O", Arrays.asList(-1f, -1f, -1f, 5.1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f));

        // The array order sets the list order, so item0 lands at index 0 and item43 at index 43,
        // and any positional lookup into solubleItems depends on this sequence.
        SolubleItem[] itemsArray = {item0, item1, item2, item3, item4, item5, item6, item7, item8, item9, item10, item11, item12, item13, item14, item15, item16, item17, item18, item19, item20, item21, item22, item23, item24, item25, item26, item27, item28, item29, item30, item31, item32, item33, item34, item35, item36, item37, item38, item39, item40, item41, item42, item43};
        // Arrays.asList returns a fixed-size list backed by itemsArray, so add and remove throw
        // UnsupportedOperationException while set still replaces elements. The final modifier only
        // stops the field itself from being reassigned. Because this runs in the static block, the
        // field is assigned exactly once, before any reader can see it.
        solubleItems = Arrays.asList(itemsArray);
    }


}
