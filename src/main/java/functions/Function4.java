/*
 * Invokable taking four Object arguments and returning an Object result.
 */
package functions;

import lazy.Invokable;

public interface Function4 extends Invokable {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
