/*
 * Holds eleven static e_2 values, all built once in the class initializer. Each pairs a false flag
 * and a fixed integer with a content function: a PreviewLambda of variant 20 through 29, or a
 * ThemedPreviewLambda of variant 0 for lambda0. Callers read the fields directly, and the fields
 * are final, so they never change after the static block runs.
 */
package app.compose3;

import n1.e_2;

import ui.compose.PreviewLambda;

public abstract class ComposableSingletons {
    public static final e_2 lambda0;
    public static final e_2 lambda20;
    public static final e_2 lambda21;
    public static final e_2 lambda22;
    public static final e_2 lambda23;
    public static final e_2 lambda24;
    public static final e_2 lambda25;
    public static final e_2 lambda26;
    public static final e_2 lambda27;
    public static final e_2 lambda28;
    public static final e_2 lambda29;

    static {
        // The suffix of each field matches the variant number handed to its PreviewLambda, so
        // lambdaN wraps variant N.
        PreviewLambda previewLambda20 = new PreviewLambda(20);
        lambda20 = new e_2(false, 1097880509, previewLambda20);
        PreviewLambda previewLambda21 = new PreviewLambda(21);
        lambda21 = new e_2(false, 394017534, previewLambda21);
        PreviewLambda previewLambda22 = new PreviewLambda(22);
        lambda22 = new e_2(false, -309845441, previewLambda22);
        PreviewLambda previewLambda23 = new PreviewLambda(23);
        lambda23 = new e_2(false, -1013708416, previewLambda23);
        PreviewLambda previewLambda24 = new PreviewLambda(24);
        lambda24 = new e_2(false, -1717571391, previewLambda24);
        PreviewLambda previewLambda25 = new PreviewLambda(25);
        lambda25 = new e_2(false, 501540365, previewLambda25);
        PreviewLambda previewLambda26 = new PreviewLambda(26);
        lambda26 = new e_2(false, -538751474, previewLambda26);
        PreviewLambda previewLambda27 = new PreviewLambda(27);
        lambda27 = new e_2(false, -1579043313, previewLambda27);
        PreviewLambda previewLambda28 = new PreviewLambda(28);
        lambda28 = new e_2(false, 1675632144, previewLambda28);
        PreviewLambda previewLambda29 = new PreviewLambda(29);
        lambda29 = new e_2(false, 635340305, previewLambda29);
        // lambda0 is built last and is the only one with a ThemedPreviewLambda; variant 0 selects
        // its first branch.
        ThemedPreviewLambda themedPreviewLambda = new ThemedPreviewLambda(0);
        lambda0 = new e_2(false, -404951534, themedPreviewLambda);
    }
}
