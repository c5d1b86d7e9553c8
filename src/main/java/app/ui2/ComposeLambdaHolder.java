/*
 * Holds one shared composable lambda built from ComposeLambdaSwitch variant 5.
 */
package app.ui2;

import app.ui.lambdas.ComposeLambdaSwitch;
import n1.e_2;

public abstract class ComposeLambdaHolder {
    public static final e_2 composableLambda = new e_2(false, 358318928, new ComposeLambdaSwitch(5));
}
