/*
 * Invokable taking five Object arguments and returning an Object result.
 */
package functions;

import lazy.Invokable;

public interface Function5 extends Invokable {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}
