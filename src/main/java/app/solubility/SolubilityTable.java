/*
 * Builds, once at class initialization, a fixed table of 21 SolubleItem entries and exposes it
 * through one static list. Each entry pairs a formula string with a list of thirteen Float values.
 * The abstract class has no instances or methods, so callers only read solubleItems, which the
 * static block fills in declaration order. Every value list has the same length, so any index from
 * 0 to 12 is valid for every entry.
 */
package app.solubility;

import java.util.Arrays;
import java.util.List;

import garsafen.lorrovel.models.SolubleItem;

/**
 * Being abstract, the class can't be instantiated. Its static block runs once, when the class is
 * first initialized, and the JVM finishes it before any thread can read solubleItems.
 */
public abstract class SolubilityTable {
    /**
     * Arrays.asList returns a fixed-size list backed by the array. add or remove throws
     * UnsupportedOperationException, while set writes through to the array. final only stops the
     * field itself from being reassigned.
     */
    public static final List<SolubleItem> solubleItems;

    static {
        // The length 21 must match the assignments below, because a slot left unassigned would
        // appear as null in the list.
        SolubleItem[] solubleItemArr = new SolubleItem[21];
        // Each entry gets thirteen Floats, and -1.0f fills every slot that holds no other value.
        // Here only index 3 differs, so get(3) returns 54.2f and the other twelve indices return
        // -1.0f. Arrays.asList keeps the given order.
        SolubleItem solubleItem = new SolubleItem("C6H5COOH", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(54.2f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem2 = new SolubleItem("H3BO3", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(0.6f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem3 = new SolubleItem("KBr", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(0.00359f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem4 = new SolubleItem("NaHCO3", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(0.02f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem5 = new SolubleItem("C6H4(OH)2", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(17.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem6 = new SolubleItem("I2", Arrays.asList(new Float[]{Float.valueOf(2.36f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        // Two slots are set here, indices 0 and 4. The other two-slot entries, "Bi(NO3)3 · 5H2O"
        // and "C7H5NO3S", also pair index 0 with one other index.
        SolubleItem solubleItem7 = new SolubleItem("KI", Arrays.asList(new Float[]{Float.valueOf(2.31f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(2.04f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        // No other entry sets values in more than three slots. Indices 0 through 10 rise from
        // 13.1f to 39.9f at index 4 and fall back to 21.8f at index 10, while indices 11 and 12
        // are -1.0f. Indices 6, 9 and 10 are set in no other entry.
        SolubleItem solubleItem8 = new SolubleItem("NaI", Arrays.asList(new Float[]{Float.valueOf(13.1f), Float.valueOf(21.6f), Float.valueOf(25.8f), Float.valueOf(30.0f), Float.valueOf(39.9f), Float.valueOf(38.5f), Float.valueOf(35.6f), Float.valueOf(32.8f), Float.valueOf(29.9f), Float.valueOf(25.9f), Float.valueOf(21.8f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        // Index 8 is set only here and in the "NaI" entry.
        SolubleItem solubleItem9 = new SolubleItem("PbI2", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(0.02f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem10 = new SolubleItem("Bi(NO3)3 · 5H2O", Arrays.asList(new Float[]{Float.valueOf(48.66f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(41.7f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        // Index 2 is set in just three entries: this one, "NaI" and "LiCl".
        SolubleItem solubleItem11 = new SolubleItem("KNO3", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(0.01f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem12 = new SolubleItem("Ca(NO3)2", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(1.68f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem13 = new SolubleItem("AgNO3", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(0.44f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem14 = new SolubleItem("Sr(NO3)2", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(0.02f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem15 = new SolubleItem("C7H5NO3S", Arrays.asList(new Float[]{Float.valueOf(7.69f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(16.8f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem16 = new SolubleItem("Na2B4O7 · 10H2O", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(0.6f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem17 = new SolubleItem("CCl3COONa", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(7.3f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem18 = new SolubleItem("C6H12N4", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(0.65f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        // This is the only entry with three slots set: indices 2, 3 and 5 hold 1.12f, 1.34f and
        // 1.58f. Index 4 between them stays -1.0f.
        SolubleItem solubleItem19 = new SolubleItem("LiCl", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(1.12f), Float.valueOf(1.34f), Float.valueOf(-1.0f), Float.valueOf(1.58f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        SolubleItem solubleItem20 = new SolubleItem("CuCl2", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(5.6f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        // Indices 11 and 12 hold -1.0f in all 21 entries, including this last one.
        SolubleItem solubleItem21 = new SolubleItem("C10H8", Arrays.asList(new Float[]{Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(38.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f), Float.valueOf(-1.0f)}));
        // Array index equals declaration order, so solubleItems.get(7) is the "NaI" entry and
        // get(20) is the "C10H8" entry. Reordering these assignments reorders the list that
        // callers see.
        solubleItemArr[0] = solubleItem;
        solubleItemArr[1] = solubleItem2;
        solubleItemArr[2] = solubleItem3;
        solubleItemArr[3] = solubleItem4;
        solubleItemArr[4] = solubleItem5;
        solubleItemArr[5] = solubleItem6;
        solubleItemArr[6] = solubleItem7;
        solubleItemArr[7] = solubleItem8;
        solubleItemArr[8] = solubleItem9;
        solubleItemArr[9] = solubleItem10;
        solubleItemArr[10] = solubleItem11;
        solubleItemArr[11] = solubleItem12;
        solubleItemArr[12] = solubleItem13;
        solubleItemArr[13] = solubleItem14;
        solubleItemArr[14] = solubleItem15;
        solubleItemArr[15] = solubleItem16;
        solubleItemArr[16] = solubleItem17;
        solubleItemArr[17] = solubleItem18;
        solubleItemArr[18] = solubleItem19;
        solubleItemArr[19] = solubleItem20;
        solubleItemArr[20] = solubleItem21;
        // The array is a local variable, so after this line the list is the only holder of a
        // reference to it.
        solubleItems = Arrays.asList(solubleItemArr);
    }
}
