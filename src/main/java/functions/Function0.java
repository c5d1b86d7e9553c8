/*
 * Invokable taking no arguments and returning an Object per call.
 */
package functions;

import lazy.Invokable;

public interface Function0 extends Invokable {
    Object invoke();
}
