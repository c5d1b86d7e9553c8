/*
 * Seven-argument Invokable typing its Boolean, Composer and Integer parameters explicitly.
 */
package functions;

import lazy.Invokable;

import runtime.Composer;

public interface Function7 extends Invokable {
    Object invoke(Object p1, Boolean p2, Object p3, Object p4, Object p5, Composer composer, Integer num);
}
