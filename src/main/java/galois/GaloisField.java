/*
 * Builds arithmetic tables for a finite field. The constructor fills expTable by repeated
 * doubling, reduced by the primitive polynomial, and then inverts it into logTable. multiply then
 * adds logarithms instead of multiplying polynomials.
 */
package galois;

/**
 * Galois field GF(size) built from a primitive polynomial, with exponent and logarithm tables.
 */
public final class GaloisField {

    public static final GaloisField QR_CODE_FIELD_256;

    public final int size;
    public final int primitive;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zeroPoly;
    public final int generatorBase;

    static {
        new GaloisField(0x1069, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
        new GaloisField(0x409, 1024, 1); // x^10 + x^3 + 1
        new GaloisField(0x43, 64, 1); // x^6 + x + 1
        new GaloisField(0x13, 16, 1); // x^4 + x + 1
        QR_CODE_FIELD_256 = new GaloisField(0x11D, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1
        new GaloisField(0x12D, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1
    }

    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        expTable = new int[size];
        logTable = new int[size];

        int current = 1;
        for (int i = 0; i < size; i++) {

            this.expTable[i] = current;
            // Doubling multiplies by x. On reaching size, the XOR with primitive and the mask
            // bring the value back below size, so in GF(16) with 0x13 the value 8 becomes 16 and
            // then 3.
            current *= 2;
            if (current >= size) {
                current ^= primitive;
                current &= size - 1;
            }
        }

        // Stopping at size-2 keeps logTable[1] at 0, because for a primitive polynomial
        // expTable[size-1] wraps back to 1.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        this.zeroPoly = new GaloisPoly(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // In GF(16), multiply(2, 8) gives expTable[(1 + 3) % 15] = 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }

}
