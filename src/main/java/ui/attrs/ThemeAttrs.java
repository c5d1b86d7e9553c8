/*
 * Holds one shared static array of thirteen integer attribute ids.
 */
package ui.attrs;

public abstract class ThemeAttrs {

    public static final int[] attrIds = {16843071, 16843072, 2130968726, 2130968727, 2130968728, 2130968730,
            2130968731, 2130968732, 2130968875, 2130968876, 2130968878, 2130968879, 2130968881};
}
