/*
 * Invokable taking six Object arguments and returning an Object result.
 */
package functions;

import lazy.Invokable;

public interface Function6 extends Invokable {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);
}
