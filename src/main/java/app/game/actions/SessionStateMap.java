/*
 * Builds an int array once at class initialisation, with one slot per EndReason constant, so a
 * switch on EndReason can look up a small case number.
 */
package app.game.actions;

import app.viewmodel.EndReason;

// Switch lookup table for EndReason cases.
public abstract class SessionStateMap {
    public static final int[] $SwitchMap$app$viewmodel$EndReason;

    static {
        int[] table = new int[EndReason.values().length];
        // Each step is guarded on its own, so a NoSuchFieldError leaves only that slot at its
        // default of 0.
        try {
            EndReason reason = EndReason.TIME_UP;
            table[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EndReason reason = EndReason.TIME_UP;
            table[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EndReason reason = EndReason.TIME_UP;
            table[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$viewmodel$EndReason = table;
    }
}
