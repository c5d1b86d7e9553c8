package app.game.flags;

import app.ui.lambdas.ComposeLambdaSwitch;

public abstract class DefaultStateHolder {
    // Composable lambda singleton registered under a fixed key.
    public static final n1.e_2 cachedKey;

    static {
        // The switch index 4 picks which body this shared lambda runs.
        ComposeLambdaSwitch switchLambda = new ComposeLambdaSwitch(4);
        // The fixed key lets the same lambda instance be found again across recompositions.
        cachedKey = new n1.e_2(false, 1350004444, switchLambda);
    }
}
