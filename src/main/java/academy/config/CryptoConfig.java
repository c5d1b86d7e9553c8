/*
 * One shared composable lambda, built at class load around a MultiLambda made with 0 and 4.
 */
package academy.config;

import app.ui.lambdas2.MultiLambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class CryptoConfig {
    public static final ComposableLambdaImpl config = new ComposableLambdaImpl(2045246134, false, new MultiLambda((byte)0, 4));
}
