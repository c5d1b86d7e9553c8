/*
 * Computes a ratio from two input states, publishes it to resultState, writes a LaTeX fraction
 * showing the calculation to formulaState, and hides the soft keyboard. The two kinds run the same
 * steps and differ only in the symbol that heads the formula: C for kind 0 and n for any other
 * kind. If either input is zero the result is 0.0, so no division by zero takes place.
 */
package app.calc.ui;

import androidx.compose.runtime.MutableState;

import app.lazy.Unit;

import java.util.Arrays;

import platform.KeyboardController;
import platform.KeyboardControllerImpl;

import kotlin.jvm.functions.Function0;

public final class RatioFormulaProvider implements Function0 {

    public final KeyboardController keyboardController;
    public final MutableState numeratorState;
    public final MutableState denominatorState;
    public final MutableState formulaState;
    public final MutableState resultState;
    public final int kind;

    public RatioFormulaProvider(KeyboardController keyboardController, MutableState numeratorState, MutableState denominatorState, MutableState formulaState, MutableState resultState, int kind) {
        this.kind = kind;
        this.keyboardController = keyboardController;
        this.numeratorState = numeratorState;
        this.denominatorState = denominatorState;
        this.formulaState = formulaState;
        this.resultState = resultState;
    }

    @Override
    public Object invoke() {
        switch (kind)
        {
            case 0:
            {
                // Both states must hold non-null Number values, or the cast or unboxing throws.
                double numerator = ((Number) numeratorState.getValue()).doubleValue();
                double denominator = ((Number) denominatorState.getValue()).doubleValue();
                // Example: numerator 3 and denominator 4 give 0.75, while numerator 3 and
                // denominator 0 give 0.0 rather than infinity.
                double result = (numerator == 0.0 || denominator == 0.0) ? 0.0 : numerator/denominator;
                // The formula text is only refreshed when both inputs are non-zero.
                if (numerator != 0.0 && denominator != 0.0)
                {
                    String numeratorText = String.format("%.2f", Arrays.copyOf(new Object[]{numerator}, 1));
                    String denominatorText = String.format("%.2f", Arrays.copyOf(new Object[]{denominator}, 1));
                    // For inputs 3 and 4 this writes C = \frac{3.00}{4.00} = 0.7500; String.format
                    // uses the default locale, so the decimal separator may be a comma.
                    formulaState.setValue("C = \\frac{" + numeratorText + "}{" + denominatorText + "} = " + String.format("%.4f", Arrays.copyOf(new Object[]{result}, 1)));
                }
                // resultState is set on every call, including the zero case.
                resultState.setValue(result);
                // A null controller just skips hiding; a non-null one must be a
                // KeyboardControllerImpl or the cast throws.
                if (this.keyboardController != null)
                {
                    ((KeyboardControllerImpl) this.keyboardController).hide();
                }
                return Unit.INSTANCE;
            }
            default:
            {
                double numerator2 = ((Number) numeratorState.getValue()).doubleValue();
                double denominator2 = ((Number) denominatorState.getValue()).doubleValue();
                double result2 = (numerator2 == 0.0 || denominator2 == 0.0) ? 0.0 : numerator2/denominator2;
                if (numerator2 != 0.0 && denominator2 != 0.0)
                {
                    String numeratorText = String.format("%.2f", Arrays.copyOf(new Object[]{numerator2}, 1));
                    String denominatorText = String.format("%.2f", Arrays.copyOf(new Object[]{denominator2}, 1));
                    formulaState.setValue("n = \\frac{" + numeratorText + "}{" + denominatorText + "} = " + String.format("%.4f", Arrays.copyOf(new Object[]{result2}, 1)));
                }
                resultState.setValue(result2);
                if (this.keyboardController != null)
                {
                    ((KeyboardControllerImpl) this.keyboardController).hide();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
