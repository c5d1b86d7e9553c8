/*
 * Second Invokable sub-interface that declares no methods of its own.
 */
package functions;

import lazy.Invokable;

public interface Marker1 extends Invokable {
}
