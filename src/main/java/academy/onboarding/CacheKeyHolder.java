package academy.onboarding;

import app.ui.lambdas.ComposeLambdaSwitch;

public abstract class CacheKeyHolder {
    // Composable lambda singleton registered under a fixed key.
    public static final n1.e_2 cachedKey;

    static {
        // The switch index 3 picks which body this shared lambda runs.
        ComposeLambdaSwitch switchLambda = new ComposeLambdaSwitch(3);
        // The key is fixed so the same lambda instance is found again across recompositions.
        cachedKey = new n1.e_2(false, 1809317928, switchLambda);
    }
}
