/*
 * Invokable taking one Object argument and returning an Object result.
 */
package functions;

import lazy.Invokable;

public interface Function1 extends Invokable {
    Object invoke(Object p1);
}
