/*
 * Builds one ComposableBlock around a ScreenLambdas at class load and shares it as content.
 */
package app.calc.ui;

import compose.ComposableBlock;

import screens.ScreenLambdas;

public abstract class DefaultSettings {
    public static final ComposableBlock content;
    static {
        ScreenLambdas ui = new ScreenLambdas(12);
        content = new ComposableBlock(false, -457915446, ui);
    }
}
