/*
 * Extends b_2 with a write method that stores a value for an owner object and an l_2 property.
 */
package zf;

import dg.l_2;

public interface c_2 extends b_2 {
    void setValue(Object obj, l_2 kProperty, Object value);
}
