// Stand-in under an obfuscated name: d(value, acc, mult) is the outlined step of a data class's
// hashCode, (acc + value's hash) * mult, as ListDataModel.hashCode chains it.
package r5;

public final class a_2 {
    public static int d(int value, int acc, int mult) {
        return (acc + Integer.hashCode(value)) * mult;
    }
}
