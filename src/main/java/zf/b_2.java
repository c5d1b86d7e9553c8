/*
 * Read accessor that returns a value, given an owner object and an l_2 property.
 */
package zf;

import dg.l_2;

public interface b_2 {
    Object getValue(Object obj, l_2 kProperty);
}
