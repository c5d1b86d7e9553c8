/*
 * Represents polynomials over a GaloisField as coefficient arrays, highest power first. The
 * constructor strips leading zeros, so the degree is the length minus one and isZero need only
 * test the first entry. addOrSubtract and toString both rely on that form.
 */
package galois;

/**
 * Polynomial whose coefficients are elements of a {@link GaloisField}.
 */
public final class GaloisPoly {
    
    public final GaloisField field;
    public final int[] coefficients;

    /**
     * @param field {@link GaloisField} instance representing the field to use
     * @param coefficients coefficients as ints representing elements of GF(size), arranged
     * from most significant (highest-power term) coefficient to least significant
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        // An empty array is rejected, so coefficients always has at least one entry.
        if (coefficients.length == 0) {
           throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // For example, {0, 0, 5} becomes {5} and {0, 0} becomes {0}. An array without a leading
        // zero is kept as the caller's own array, not copied.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                         firstNonZero,
                         this.coefficients,
                         0,
                         this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

 
    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        final GaloisField otherField = other.field;
        final GaloisField thisField = this.field;
        if (!thisField.equals(otherField)) {
           throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // Returning the other operand hands back that same object rather than a new one.
        if (this.isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        // The arrays are swapped when needed so that largerCoefficients has the higher degree; the
        // shorter array lines up with its low-order end.
        int[] smallerCoefficients = other.coefficients;
        int[] largerCoefficients = this.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            final int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        final int[] sumDiff = new int[largerCoefficients.length];
        final int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // Copy high-order terms only found in higher-degree polynomial's coefficients
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        // Coefficients combine by XOR, which serves for both addition and subtraction; for
        // example, {1, 2, 3} plus {5, 3} gives {1, 7, 0}.
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        // Equal leading terms cancel to zero and the constructor then strips them, so {3, 1} plus
        // {3, 2} becomes {3}.
        return new GaloisPoly(thisField, sumDiff);
    }

  
    
    public final int getDegree() {
        return coefficients.length - 1;
    }

   
    public final boolean isZero() {
        return coefficients[0] == 0;
    }


    @Override
    public final String toString() {
        if (this.isZero()) {
            return "0";
        }
        final StringBuilder result = new StringBuilder(8 * getDegree());
        for (int degree = getDegree(); degree >= 0; degree--) {
            // Degrees run from the highest down to 0, so index length-1-degree reads coefficients
            // highest first.
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == getDegree()) {
                        result.append("-");
                    } else {
                        result.append(" - ");
                    }
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                // A coefficient of 1 is written only for the constant term; any other coefficient
                // is shown as a power of a, its discrete logarithm. For example, {1, 0, 2} in
                // GF(256) prints as "x^2 + a".
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

}
