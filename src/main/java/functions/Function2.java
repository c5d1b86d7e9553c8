/*
 * Invokable taking two Object arguments; ActionInvoker implements it for drawing.
 */
package functions;

import lazy.Invokable;

public interface Function2 extends Invokable {
    Object invoke(Object p1, Object p2);
}
