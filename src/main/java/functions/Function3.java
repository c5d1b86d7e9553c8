/*
 * Invokable taking three Object arguments and returning an Object result.
 */
package functions;

import lazy.Invokable;

public interface Function3 extends Invokable {
    Object invoke(Object p1, Object p2, Object p3);
}
