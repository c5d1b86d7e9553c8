/*
 * Holds seven fixed groups of integer attribute ids as public static arrays, each built once when
 * the class loads.
 */
package analytics.session;

/**
 * Groups of attribute resource ids.
 */
public abstract class ThemeAttrs {
    public static final int[] attrSetA = new int[] {2130968817};

    public static final int[] attrSetB = new int[] {2130968674, 2130969103, 2130969104};

    public static final int[] attrSetC = new int[] {2130969210, 2130969211, 2130969212, 2130969213};

    public static final int[] attrSetD = new int[] {2130968782, 2130969854};

    public static final int[] attrSetE = new int[] {2130969590, 2130969798};

    public static final int[] attrSetF = new int[] {2130968942, 2130968943};

    /**
     * Only the array reference is final; entries keep the declared order, so indexes into any
     * group depend on it.
     */
    public static final int[] attrSetG = new int[] {2130968923, 2130968924, 2130969451, 2130969800, 2130969885, 2130969886};
}
