/*
 * Creates fourteen shared e_2 entries once, when the class is first loaded, and exposes them as
 * static final fields of an abstract class that has no other members. Each entry pairs false and a
 * distinct int constant with one callback object: five ColumnClickAction instances with kinds 24
 * to 28, one ThemedPreviewLambda of kind 1, and eight PreviewLambda instances of kinds 0 to 7.
 */
package app.preview;

import app.compose3.ThemedPreviewLambda;
import app.dispatch2.ColumnClickAction;
import n1.e_2;

public abstract class PreviewCache {
    public static final e_2 entryA;
    public static final e_2 entryB;
    public static final e_2 entryC;
    public static final e_2 entryD;
    public static final e_2 entryE;
    public static final e_2 entryF;
    public static final e_2 entryG;
    public static final e_2 entryH;
    public static final e_2 entryI;
    public static final e_2 entryJ;
    public static final e_2 entryK;
    public static final e_2 entryL;
    public static final e_2 entryM;
    public static final e_2 entryN;

    static {
        // The JVM runs this static block to completion before any other code can read these
        // fields, so every entry is already built when first read.
        ColumnClickAction columnClickAction = new ColumnClickAction((byte) 0, 24);
        entryA = new e_2(false, -598612220, columnClickAction);
        ColumnClickAction columnClickAction2 = new ColumnClickAction((byte) 0, 25);
        entryB = new e_2(false, -1006635835, columnClickAction2);
        ColumnClickAction columnClickAction3 = new ColumnClickAction((byte) 0, 26);
        entryC = new e_2(false, -1414659450, columnClickAction3);
        ColumnClickAction columnClickAction4 = new ColumnClickAction((byte) 0, 27);
        entryD = new e_2(false, -1822683065, columnClickAction4);
        ColumnClickAction columnClickAction5 = new ColumnClickAction((byte) 0, 28);
        entryE = new e_2(false, 2064260616, columnClickAction5);
        ThemedPreviewLambda themedPreviewLambda = new ThemedPreviewLambda(1);
        entryF = new e_2(false, 1656237001, themedPreviewLambda);
        // PreviewLambda kinds map straight to cases of its invoke: entryG uses kind 0 and entryN
        // kind 7, and both make the same showGoProPage call, while entryH (kind 1) passes first
        // argument 1 with trailing ints 54 and 4.
        PreviewLambda previewLambda = new PreviewLambda(0);
        entryG = new e_2(false, 1248213386, previewLambda);
        PreviewLambda previewLambda2 = new PreviewLambda(1);
        entryH = new e_2(false, -818253000, previewLambda2);
        PreviewLambda previewLambda3 = new PreviewLambda(2);
        entryI = new e_2(false, -1386225223, previewLambda3);
        PreviewLambda previewLambda4 = new PreviewLambda(3);
        entryJ = new e_2(false, -1954197446, previewLambda4);
        PreviewLambda previewLambda5 = new PreviewLambda(4);
        entryK = new e_2(false, 1772797627, previewLambda5);
        PreviewLambda previewLambda6 = new PreviewLambda(5);
        entryL = new e_2(false, 1204825404, previewLambda6);
        PreviewLambda previewLambda7 = new PreviewLambda(6);
        entryM = new e_2(false, 636853181, previewLambda7);
        PreviewLambda previewLambda8 = new PreviewLambda(7);
        entryN = new e_2(false, 68880958, previewLambda8);
    }
}
