/*
 * Holds eight public static lists of strings that are meant to be read by position, where a null
 * entry marks a position with no value and each list ends in a run of nulls. Three kinds of text
 * appear: plain decimals that Double.parseDouble accepts, small integer counts, and display
 * strings that put an exponent inside HTML sup and small tags after a ⋅ character. Several lists
 * leave the same positions empty, such as indices 0, 1 and 6 through 9 in plainDecimalValues,
 * countFlags and scientificValuesD. There are no methods and no other state, so no call has to
 * come first before a list is read.
 */
package app.tables;

import java.util.List;

import java.util.Arrays;

/**
 * Abstract with no declared constructor, so it cannot be instantiated directly, and its lists are
 * reached as ConstantTables.name. Each list is built once, during class initialization, on the
 * first read of any of these fields. Because every list comes from Arrays.asList, each has a fixed
 * size backed by its array: set replaces an entry in place, while add or remove throw
 * UnsupportedOperationException. Arrays.asList also accepts the null entries, where List.of would
 * throw NullPointerException while the class initializes.
 */
public abstract class ConstantTables {

    /**
     * Decimal text from 5.0e-16 up to about 8.3e7, partly in exponent form such as
     * "6.66666666666667e-05", which Double.parseDouble reads as written. A null entry must be
     * checked before parsing, because Double.parseDouble(null) throws NullPointerException. At
     * some positions the entry is the reciprocal of the scientificValuesD entry at the same index:
     * at index 2, 1 ÷ 9.28e-8 ≈ 10775862.07, and at index 4, 1 ÷ 15000 ≈ 6.67e-05. Nothing
     * recomputes one list from the other, so an edit at one of these positions leaves the other
     * list unchanged.
     */
    public static final List<String> plainDecimalValues = Arrays.asList(new String[]{
        null, null, "10775862.0689655", "28089887.6404494",
        "6.66666666666667e-05", "72727.2727272727", null, null, null, null, "20964360.5870021", "22779043.2801822",
        "37735849.0566038", "1000.0", "10000000.0", "5.0e-16", "0.1", null, "13888888.8888889", "29761904.7619048",
        "1779359.43060498", "2380952.38095238", "5076142.1319797", "8000000.0", "694444.444444444",
        "10405827.2632674", "16025641.025641", "14430014.4300144", "59594755.6615018", "16949152.5423729",
        "7352941.17647059", "1886.79245283019", "3003003.003003", "83333333.3333333", "1.28205128205128e-11", null,
        "7812500.0", "7575757.57575758", "1677852.34899329", "2375296.91211401", "6578947.36842105",
        "18726591.7602996", "5000000.0", "14084507.0422535", "23094688.221709", "9487666.0341556",
        "63011972.2747322", "13755158.1843191", "11947431.30227", "8695652.17391304", "2398081.53477218", "10000.0",
        "7.69230769230769e-08", null, "4878048.7804878", "3012048.19277108", "1626016.2601626", "1207729.46859903",
        "1428571.42857143", "1555209.9533437", "1333333.33333333", "1063829.78723404", "1111111.11111111",
        "763358.778625954", "869565.217391304", "1079913.60691145", "1228501.22850123", "1162790.69767442",
        "1479289.9408284", "4000000.0", "1718213.05841924", "3021148.03625378", "7633587.78625954",
        "18939393.9393939", "5181347.15025907", "12315270.9359606", "21231422.5053079", "9523809.52380952",
        "45167118.33785", "1040582.72632674", "5555555.55555556", "4807692.30769231", "775193.798449612",
        "2500000.0", null, null, null, "1000000.0", null, "6802721.08843537", "5649717.51412429",
        "3571428.57142857", "819672.131147541", "684931.506849315", "1451378.80986938", "800000.0", null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null
    }
    );

    /**
     * Each non-null entry is "1", "2" or "3", and the nulls at the start match those in
     * plainDecimalValues, at indices 0, 1, 6 through 9 and 17. Integer.parseInt on a null entry
     * throws NumberFormatException, so a read needs a null check before converting. A comparison
     * written with the literal first, as in "1".equals(countFlags.get(0)), gives false for the
     * null at index 0 instead of throwing NullPointerException. size() counts the trailing nulls
     * too, so it is not the number of filled entries.
     */
    public static final List<String> countFlags = Arrays.asList(new String[]{
        null, null, "1", "1", "2", "1", null, null, null, null, "1", "1",
        "1", "3", "1", "2", "2", null, "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "3", "1",
        null, "2", null, "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "2", null,
        "1", "1", "1", "1", "2", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1",
        "1", "1", "1", "1", "1", "1", "1", "1", null, null, null, null, "1", null, "1", "1", "1", "1", "1", null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null}
    );

    /**
     * Each non-null entry is a count from "1" to "4". The null positions differ from countFlags:
     * indices 0 and 1 hold "1" here, while they are null there. Index 8 is null, as in
     * scientificValuesA, B and C. At indices 25 to 27, where those three lists are null, this list
     * holds "4". A reader that walks several of these lists with one index has to check each list
     * for null separately, because one list's null gives no sign of another's.
     */
    public static final List<String> orderCounts = Arrays.asList(new String[]{
        "1", "1", "2", "1", "1", "1", "1", "2", null, "1", "2", "2", "2",
        "1", "1", "1", "1", "1", null, "2", null, "2", null, "3", "2", "4", "4", "4", "1", "1", "1", "1", "2", "1",
        "1", "1", null, "2", null, "2", null, "2", null, "2", "2", "2", "1", "1", "1", "2", "1", "1", null, "1",
        null, "2", null, "2", null, "2", null, "2", "2", "4", "2", "2", "2", "2", "2", null, null, null, null, "2",
        null, "2", "2", "2", "1", "1", "1", "1", "1", null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null}
    );

    /**
     * Most entries are display text shaped as mantissa, a space, the ⋅ character, a space, "10",
     * then the exponent inside sup and small tags. For example, index 0, "-2.23 ⋅
     * 10<sup><small>-9</small></sup>", shows the exponent raised when rendered as HTML and stands
     * for -2.23e-9. Some entries are bare decimals with no tags, such as "0.00000398" and
     * "0.1117784". Double.parseDouble accepts only those bare entries; on a tagged entry it throws
     * NumberFormatException. Nulls sit at index 8 and at 25 to 27.
     */
    public static final List<String> scientificValuesA = Arrays.asList(new String[]{
        "-2.23 ⋅ 10<sup><small>-9</small></sup>",
        "-1.05 ⋅ 10<sup><small>-9</small></sup>", "1.37 ⋅ 10<sup><small>-9</small></sup>",
        "-2.328 ⋅ 10<sup><small>-5</small></sup>", "-2.14 ⋅ 10<sup><small>-5</small></sup>",
        "-1.4 ⋅ 10<sup><small>-5</small></sup>", "-6.8 ⋅ 10<sup><small>-9</small></sup>",
        "1.90772 ⋅ 10<sup><small>-6</small></sup>", null, "-3.69 ⋅ 10<sup><small>-9</small></sup>",
        "8.6 ⋅ 10<sup><small>-6</small></sup>", "1.2 ⋅ 10<sup><small>-5</small></sup>",
        "2.11 ⋅ 10<sup><small>-5</small></sup>", "-2.73 ⋅ 10<sup><small>-6</small></sup>",
        "-2.06 ⋅ 10<sup><small>-5</small></sup>", "-1.22 ⋅ 10<sup><small>-5</small></sup>",
        "-2.31 ⋅ 10<sup><small>-8</small></sup>", "-1.07 ⋅ 10<sup><small>-8</small></sup>",
        "5.74 ⋅ 10<sup><small>-6</small></sup>", "2.139 ⋅ 10<sup><small>-5</small></sup>",
        "2.627 ⋅ 10<sup><small>-4</small></sup>", "1.807 ⋅ 10<sup><small>-4</small></sup>",
        "3.837 ⋅ 10<sup><small>-4</small></sup>", "3.177 ⋅ 10<sup><small>-4</small></sup>",
        "9.0387 ⋅ 10<sup><small>-4</small></sup>", null, null, null,
        "-9.63 ⋅ 10<sup><small>-6</small></sup>", "-1.58 ⋅ 10<sup><small>-5</small></sup>",
        "-1.77 ⋅ 10<sup><small>-5</small></sup>", "-7.98 ⋅ 10<sup><small>-5</small></sup>",
        "-2.23 ⋅ 10<sup><small>-5</small></sup>", "-1.93 ⋅ 10<sup><small>-5</small></sup>",
        "-1.53 ⋅ 10<sup><small>-5</small></sup>", "-1.65 ⋅ 10<sup><small>-8</small></sup>", "0.00000398",
        "-3.47 ⋅ 10<sup><small>-6</small></sup>", "2.978 ⋅ 10<sup><small>-4</small></sup>",
        "1.081 ⋅ 10<sup><small>-4</small></sup>", "2.408 ⋅ 10<sup><small>-4</small></sup>",
        "1.203 ⋅ 10<sup><small>-4</small></sup>", "3.933 ⋅ 10<sup><small>-4</small></sup>",
        "6.7 ⋅ 10<sup><small>-5</small></sup>", "1.643 ⋅ 10<sup><small>-4</small></sup>",
        "7.899 ⋅ 10<sup><small>-4</small></sup>", "2.41 ⋅ 10<sup><small>-5</small></sup>",
        "-1.99 ⋅ 10<sup><small>-5</small></sup>", "-1.02 ⋅ 10<sup><small>-5</small></sup>",
        "-2.27 ⋅ 10<sup><small>-5</small></sup>", "-7.3 ⋅ 10<sup><small>-5</small></sup>",
        "-2.43 ⋅ 10<sup><small>-5</small></sup>", "-2.22 ⋅ 10<sup><small>-5</small></sup>",
        "-2.54 ⋅ 10<sup><small>-8</small></sup>", "-5.26 ⋅ 10<sup><small>-6</small></sup>",
        "3.966 ⋅ 10<sup><small>-5</small></sup>", "6.761 ⋅ 10<sup><small>-5</small></sup>", "0.0014716",
        "0.0028087", "0.0033648", null, "8.1618 ⋅ 10<sup><small>-4</small></sup>", "0.0014473", null,
        "0.1117784", "0.046603", "0.0482845", "0.0341788", "0.0185488",
        "3.88 ⋅ 10<sup><small>-4</small></sup>", "1.18 ⋅ 10<sup><small>-5</small></sup>",
        "7.05 ⋅ 10<sup><small>-5</small></sup>", "1.782 ⋅ 10<sup><small>-4</small></sup>",
        "7.51 ⋅ 10<sup><small>-5</small></sup>", "9.59 ⋅ 10<sup><small>-5</small></sup>",
        "1.4 ⋅ 10<sup><small>-5</small></sup>", "3.77 ⋅ 10<sup><small>-5</small></sup>",
        "2.573 ⋅ 10<sup><small>-4</small></sup>", "-3.44 ⋅ 10<sup><small>-5</small></sup>",
        "-2.84 ⋅ 10<sup><small>-5</small></sup>", "-3.56 ⋅ 10<sup><small>-5</small></sup>",
        "-1.7 ⋅ 10<sup><small>-5</small></sup>", "-1.7 ⋅ 10<sup><small>-4</small></sup>", null, null,
        null, null, null, null, "8.4 ⋅ 10<sup><small>-5</small></sup>",
        "4.995 ⋅ 10<sup><small>-4</small></sup>", "4.11 ⋅ 10<sup><small>-4</small></sup>", null,
        "6.222 ⋅ 10<sup><small>-4</small></sup>", "7.04 ⋅ 10<sup><small>-4</small></sup>", null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null
    }
    );

    /**
     * Same tagged format as scientificValuesA, with null at index 8 and at 25 to 27 as there, and
     * exponents from -10 (index 0 of the later run, "6.0 ⋅ 10<sup><small>-10</small></sup>") up to
     * -5. Every non-null entry here carries the tags, so none parses directly as a number. The
     * mantissa text is not uniform: "-3 ⋅ 10<sup><small>-9</small></sup>" and "-3.0 ⋅
     * 10<sup><small>-9</small></sup>" both appear. String.equals therefore treats them as
     * different, even though they display the same value.
     */
    public static final List<String> scientificValuesB = Arrays.asList(new String[]{
        "-2.48 ⋅ 10<sup><small>-8</small></sup>",
        "-5.9 ⋅ 10<sup><small>-9</small></sup>", "2.56 ⋅ 10<sup><small>-8</small></sup>",
        "-1.26 ⋅ 10<sup><small>-8</small></sup>", "-8.7 ⋅ 10<sup><small>-9</small></sup>",
        "-6.2 ⋅ 10<sup><small>-9</small></sup>", "-5.4 ⋅ 10<sup><small>-9</small></sup>",
        "1.335 ⋅ 10<sup><small>-9</small></sup>", null, "-4.1 ⋅ 10<sup><small>-9</small></sup>",
        "8.8 ⋅ 10<sup><small>-9</small></sup>", "6.9 ⋅ 10<sup><small>-9</small></sup>",
        "7.8 ⋅ 10<sup><small>-9</small></sup>", "-1.6 ⋅ 10<sup><small>-9</small></sup>",
        "-1.13 ⋅ 10<sup><small>-8</small></sup>", "-6.2 ⋅ 10<sup><small>-9</small></sup>",
        "-7.2 ⋅ 10<sup><small>-9</small></sup>", "-6 ⋅ 10<sup><small>-9</small></sup>",
        "6.7 ⋅ 10<sup><small>-9</small></sup>", "1.38 ⋅ 10<sup><small>-9</small></sup>",
        "8.8 ⋅ 10<sup><small>-9</small></sup>", "4.01 ⋅ 10<sup><small>-9</small></sup>",
        "5.28 ⋅ 10<sup><small>-9</small></sup>", "4.45 ⋅ 10<sup><small>-9</small></sup>",
        "1.21 ⋅ 10<sup><small>-9</small></sup>", null, null, null,
        "-1.08 ⋅ 10<sup><small>-9</small></sup>", "-2.21 ⋅ 10<sup><small>-9</small></sup>",
        "-3 ⋅ 10<sup><small>-9</small></sup>", "-1.5 ⋅ 10<sup><small>-9</small></sup>",
        "-3.9 ⋅ 10<sup><small>-9</small></sup>", "-4 ⋅ 10<sup><small>-9</small></sup>",
        "-4.9 ⋅ 10<sup><small>-9</small></sup>", "-4.4 ⋅ 10<sup><small>-9</small></sup>",
        "2.6 ⋅ 10<sup><small>-9</small></sup>", "1.32 ⋅ 10<sup><small>-9</small></sup>",
        "6.66 ⋅ 10<sup><small>-8</small></sup>", "1.68 ⋅ 10<sup><small>-8</small></sup>",
        "2.76 ⋅ 10<sup><small>-8</small></sup>", "1.17 ⋅ 10<sup><small>-8</small></sup>",
        "3.42 ⋅ 10<sup><small>-8</small></sup>", "5.42 ⋅ 10<sup><small>-9</small></sup>",
        "1.36 ⋅ 10<sup><small>-8</small></sup>", "6.57 ⋅ 10<sup><small>-8</small></sup>",
        "-2.27 ⋅ 10<sup><small>-9</small></sup>", "-2.3 ⋅ 10<sup><small>-9</small></sup>",
        "-1.4 ⋅ 10<sup><small>-9</small></sup>", "-3.1 ⋅ 10<sup><small>-9</small></sup>",
        "-1.09 ⋅ 10<sup><small>-9</small></sup>", "-3.9 ⋅ 10<sup><small>-9</small></sup>",
        "-4.5 ⋅ 10<sup><small>-9</small></sup>", "-4.3 ⋅ 10<sup><small>-9</small></sup>",
        "2.8 ⋅ 10<sup><small>-9</small></sup>", "1.13 ⋅ 10<sup><small>-8</small></sup>",
        "1.1 ⋅ 10<sup><small>-8</small></sup>", "2.2 ⋅ 10<sup><small>-7</small></sup>",
        "4.23 ⋅ 10<sup><small>-7</small></sup>", "4.8 ⋅ 10<sup><small>-7</small></sup>", null,
        "1.11 ⋅ 10<sup><small>-7</small></sup>", "2.76 ⋅ 10<sup><small>-7</small></sup>", null,
        "1.36 ⋅ 10<sup><small>-5</small></sup>", "5.45 ⋅ 10<sup><small>-6</small></sup>",
        "5.49 ⋅ 10<sup><small>-6</small></sup>", "3.77 ⋅ 10<sup><small>-6</small></sup>",
        "1.99 ⋅ 10<sup><small>-6</small></sup>", "5.9 ⋅ 10<sup><small>-9</small></sup>",
        "1.2 ⋅ 10<sup><small>-9</small></sup>", "5.3 ⋅ 10<sup><small>-9</small></sup>",
        "1.07 ⋅ 10<sup><small>-8</small></sup>", "4.59 ⋅ 10<sup><small>-9</small></sup>",
        "4.56 ⋅ 10<sup><small>-9</small></sup>", "6.0 ⋅ 10<sup><small>-10</small></sup>",
        "1.67 ⋅ 10<sup><small>-9</small></sup>", "1.22 ⋅ 10<sup><small>-8</small></sup>",
        "-1.78 ⋅ 10<sup><small>-9</small></sup>", "-2.1 ⋅ 10<sup><small>-9</small></sup>",
        "-3.0 ⋅ 10<sup><small>-9</small></sup>", "-1.5 ⋅ 10<sup><small>-9</small></sup>",
        "-1.7 ⋅ 10<sup><small>-8</small></sup>", null, null, null, null, null, null,
        "7.2 ⋅ 10<sup><small>-9</small></sup>", "3.25 ⋅ 10<sup><small>-8</small></sup>",
        "2.16 ⋅ 10<sup><small>-8</small></sup>", null, "3.17 ⋅ 10<sup><small>-8</small></sup>",
        "5.15 ⋅ 10<sup><small>-8</small></sup>", null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null
    }
    );

    /**
     * Same tagged format and the same leading null positions as scientificValuesA and B, at index
     * 8 and 25 to 27, with exponents from -11 to -6. The mantissa precision ranges from a bare "2"
     * at index 10 to six decimal places, as in "2.161385 ⋅ 10<sup><small>-6</small></sup>". Code
     * that splits an entry at " ⋅ 10" to get a mantissa has to accept both forms. A mantissa
     * without a decimal point still parses with Double.parseDouble once the tags are removed.
     */
    public static final List<String> scientificValuesC = Arrays.asList(new String[]{
        "-4.999 ⋅ 10<sup><small>-11</small></sup>",
        "-2.36 ⋅ 10<sup><small>-11</small></sup>", "1.78 ⋅ 10<sup><small>-10</small></sup>",
        "-1.136 ⋅ 10<sup><small>-10</small></sup>", "-9.41 ⋅ 10<sup><small>-11</small></sup>",
        "-7.45 ⋅ 10<sup><small>-11</small></sup>", "-1.5 ⋅ 10<sup><small>-10</small></sup>",
        "4.27184 ⋅ 10<sup><small>-8</small></sup>", null, "-8.27 ⋅ 10<sup><small>-11</small></sup>",
        "2 ⋅ 10<sup><small>-10</small></sup>", "1.68 ⋅ 10<sup><small>-10</small></sup>",
        "2.1 ⋅ 10<sup><small>-10</small></sup>", "-4.49 ⋅ 10<sup><small>-11</small></sup>",
        "-3.5 ⋅ 10<sup><small>-10</small></sup>", "-1.99 ⋅ 10<sup><small>-10</small></sup>",
        "-5.11 ⋅ 10<sup><small>-10</small></sup>", "-2.4 ⋅ 10<sup><small>-10</small></sup>",
        "2.62 ⋅ 10<sup><small>-10</small></sup>", "5.531 ⋅ 10<sup><small>-10</small></sup>",
        "3.956 ⋅ 10<sup><small>-9</small></sup>", "1.919 ⋅ 10<sup><small>-9</small></sup>",
        "3.199 ⋅ 10<sup><small>-9</small></sup>", "2.314 ⋅ 10<sup><small>-9</small></sup>",
        "6.6475 ⋅ 10<sup><small>-9</small></sup>", null, null, null,
        "-6.86 ⋅ 10<sup><small>-11</small></sup>", "-1.45 ⋅ 10<sup><small>-10</small></sup>",
        "-2.09 ⋅ 10<sup><small>-10</small></sup>", "-1.09 ⋅ 10<sup><small>-10</small></sup>",
        "-2.92 ⋅ 10<sup><small>-10</small></sup>", "-3.16 ⋅ 10<sup><small>-10</small></sup>",
        "-7.83 ⋅ 10<sup><small>-10</small></sup>", "-3.69 ⋅ 10<sup><small>-10</small></sup>",
        "2.22 ⋅ 10<sup><small>-10</small></sup>", "1.16 ⋅ 10<sup><small>-10</small></sup>",
        "5.921 ⋅ 10<sup><small>-9</small></sup>", "1.53 ⋅ 10<sup><small>-9</small></sup>",
        "2.56 ⋅ 10<sup><small>-9</small></sup>", "1.122 ⋅ 10<sup><small>-9</small></sup>",
        "3.352 ⋅ 10<sup><small>-9</small></sup>", "5.48 ⋅ 10<sup><small>-10</small></sup>",
        "1.4 ⋅ 10<sup><small>-9</small></sup>", "6.992 ⋅ 10<sup><small>-9</small></sup>",
        "-2.45 ⋅ 10<sup><small>-10</small></sup>", "-2.59 ⋅ 10<sup><small>-10</small></sup>",
        "-1.61 ⋅ 10<sup><small>-10</small></sup>", "-3.68 ⋅ 10<sup><small>-10</small></sup>",
        "-1.327 ⋅ 10<sup><small>-9</small></sup>", "-4.98 ⋅ 10<sup><small>-10</small></sup>",
        "-1.14 ⋅ 10<sup><small>-9</small></sup>", "-5.65 ⋅ 10<sup><small>-10</small></sup>",
        "3.72 ⋅ 10<sup><small>-10</small></sup>", "1.552 ⋅ 10<sup><small>-9</small></sup>",
        "1.528 ⋅ 10<sup><small>-9</small></sup>", "3.0826 ⋅ 10<sup><small>-8</small></sup>",
        "5.9604 ⋅ 10<sup><small>-8</small></sup>", "6.9235 ⋅ 10<sup><small>-8</small></sup>", null,
        "1.669 ⋅ 10<sup><small>-8</small></sup>", "4.1942 ⋅ 10<sup><small>-8</small></sup>", null,
        "2.161385 ⋅ 10<sup><small>-6</small></sup>", "8.85625 ⋅ 10<sup><small>-7</small></sup>",
        "9.05467 ⋅ 10<sup><small>-7</small></sup>", "6.30566 ⋅ 10<sup><small>-7</small></sup>",
        "3.36179 ⋅ 10<sup><small>-7</small></sup>", "1.02 ⋅ 10<sup><small>-9</small></sup>",
        "2.1 ⋅ 10<sup><small>-10</small></sup>", "9.46 ⋅ 10<sup><small>-10</small></sup>",
        "1.936 ⋅ 10<sup><small>-9</small></sup>", "8.44 ⋅ 10<sup><small>-10</small></sup>",
        "8.49 ⋅ 10<sup><small>-10</small></sup>", "1.1 ⋅ 10<sup><small>-10</small></sup>",
        "3.21 ⋅ 10<sup><small>-10</small></sup>", "2.38 ⋅ 10<sup><small>-9</small></sup>",
        "-3.51 ⋅ 10<sup><small>-10</small></sup>", "-4.21 ⋅ 10<sup><small>-10</small></sup>",
        "-6.13 ⋅ 10<sup><small>-10</small></sup>", "-3.11 ⋅ 10<sup><small>-10</small></sup>",
        "-3.6 ⋅ 10<sup><small>-9</small></sup>", null, null, null, null, null, null,
        "1.7 ⋅ 10<sup><small>-9</small></sup>", "7.509 ⋅ 10<sup><small>-9</small></sup>",
        "5.14 ⋅ 10<sup><small>-9</small></sup>", null, "7.735 ⋅ 10<sup><small>-9</small></sup>",
        "1.251 ⋅ 10<sup><small>-8</small></sup>", null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null
    }
    );

    /**
     * Mixes three shapes: tagged powers of ten, including a positive exponent at index 33 ("1.2 ⋅
     * 10<sup><small>10</small></sup>"); bare decimals such as "15000.0", "0.001" and
     * "78000000000.0"; and, at index 15, "2<sup><small>15</small></sup>", which renders as 2
     * raised to 15 and has no ⋅ or 10. Code that looks for " ⋅ 10" to split mantissa from exponent
     * finds nothing in the bare entries or at index 15. These positions need their own branch.
     * Nulls at the start match plainDecimalValues and countFlags.
     */
    public static final List<String> scientificValuesD = Arrays.asList(new String[]{
        null, null, "9.28 ⋅ 10<sup><small>-8</small></sup>",
        "3.56 ⋅ 10<sup><small>-8</small></sup>", "15000.0", "1.375 ⋅ 10<sup><small>-5</small></sup>",
        null, null, null, null, "4.77 ⋅ 10<sup><small>-8</small></sup>",
        "4.39 ⋅ 10<sup><small>-8</small></sup>", "2.65 ⋅ 10<sup><small>-8</small></sup>", "0.001",
        "1 ⋅ 10<sup><small>-7</small></sup>", "2<sup><small>15</small></sup>", "10.0", null,
        "7.26 ⋅ 10<sup><small>-8</small></sup>", "3.36 ⋅ 10<sup><small>-8</small></sup>",
        "5.62 ⋅ 10<sup><small>-7</small></sup>", "4.2 ⋅ 10<sup><small>-7</small></sup>",
        "1.97 ⋅ 10<sup><small>-7</small></sup>", "1.25 ⋅ 10<sup><small>-7</small></sup>",
        "1.44 ⋅ 10<sup><small>-6</small></sup>", "9.7 ⋅ 10<sup><small>-8</small></sup>",
        "6.24 ⋅ 10<sup><small>-8</small></sup>", "6.93 ⋅ 10<sup><small>-8</small></sup>",
        "1.678 ⋅ 10<sup><small>-8</small></sup>", "5.9 ⋅ 10<sup><small>-8</small></sup>",
        "1.36 ⋅ 10<sup><small>-7</small></sup>", "0.00053", "3.33 ⋅ 10<sup><small>-7</small></sup>",
        "1.2 ⋅ 10<sup><small>10</small></sup>", "78000000000.0", null,
        "1.28 ⋅ 10<sup><small>-7</small></sup>", "1.32 ⋅ 10<sup><small>-7</small></sup>",
        "5.96 ⋅ 10<sup><small>-7</small></sup>", "4.21 ⋅ 10<sup><small>-7</small></sup>",
        "1.52 ⋅ 10<sup><small>-7</small></sup>", "5.34 ⋅ 10<sup><small>-8</small></sup>",
        "2 ⋅ 10<sup><small>-7</small></sup>", "7.1 ⋅ 10<sup><small>-8</small></sup>",
        "4.33 ⋅ 10<sup><small>-8</small></sup>", "1.054 ⋅ 10<sup><small>-7</small></sup>",
        "1.587 ⋅ 10<sup><small>-8</small></sup>", "7.27 ⋅ 10<sup><small>-8</small></sup>",
        "8.37 ⋅ 10<sup><small>-8</small></sup>", "1.15 ⋅ 10<sup><small>-7</small></sup>",
        "4.17 ⋅ 10<sup><small>-7</small></sup>", "0.0001", "13000000.0", null,
        "2.05 ⋅ 10<sup><small>-7</small></sup>", "3.32 ⋅ 10<sup><small>-7</small></sup>",
        "6.15 ⋅ 10<sup><small>-7</small></sup>", "8.28 ⋅ 10<sup><small>-7</small></sup>",
        "7 ⋅ 10<sup><small>-7</small></sup>", "6.43 ⋅ 10<sup><small>-7</small></sup>",
        "7.5 ⋅ 10<sup><small>-7</small></sup>", "9.4 ⋅ 10<sup><small>-7</small></sup>",
        "9 ⋅ 10<sup><small>-7</small></sup>", "1.31 ⋅ 10<sup><small>-7</small></sup>",
        "1.15 ⋅ 10<sup><small>-7</small></sup>", "9.26 ⋅ 10<sup><small>-7</small></sup>",
        "8.14 ⋅ 10<sup><small>-7</small></sup>", "8.6 ⋅ 10<sup><small>-7</small></sup>",
        "6.76 ⋅ 10<sup><small>-7</small></sup>", "2.5 ⋅ 10<sup><small>-7</small></sup>",
        "5.82 ⋅ 10<sup><small>-7</small></sup>", "3.31 ⋅ 10<sup><small>-7</small></sup>",
        "1.31 ⋅ 10<sup><small>-7</small></sup>", "5.28 ⋅ 10<sup><small>-8</small></sup>",
        "1.93 ⋅ 10<sup><small>-7</small></sup>", "8.12 ⋅ 10<sup><small>-8</small></sup>",
        "4.71 ⋅ 10<sup><small>-8</small></sup>", "1.05 ⋅ 10<sup><small>-7</small></sup>",
        "2.214 ⋅ 10<sup><small>-8</small></sup>", "9.61 ⋅ 10<sup><small>-7</small></sup>",
        "1.8 ⋅ 10<sup><small>-7</small></sup>", "2.08 ⋅ 10<sup><small>-7</small></sup>",
        "1.29 ⋅ 10<sup><small>-6</small></sup>", "4.3 ⋅ 10<sup><small>-7</small></sup>", null, null, null,
        "1 ⋅ 10<sup><small>-6</small></sup>", null, "1.47 ⋅ 10<sup><small>-7</small></sup>",
        "1.77 ⋅ 10<sup><small>-7</small></sup>", "2.8 ⋅ 10<sup><small>-7</small></sup>",
        "1.22 ⋅ 10<sup><small>-6</small></sup>", "1.46 ⋅ 10<sup><small>-6</small></sup>",
        "6.89 ⋅ 10<sup><small>-7</small></sup>", "1.25 ⋅ 10<sup><small>-6</small></sup>", null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null
    }
    );

    /**
     * Mostly null, with non-null entries only as plain decimals between 0.015 and 9.25, written
     * with one to three decimal places. The first filled position is index 3 ("0.026"), then index
     * 12 ("1.18"). Every filled entry parses with Double.parseDouble. The many nulls, including
     * those at 0 through 2, must be checked first, since parsing a null throws
     * NullPointerException. A loop that stops at the first null would miss every value, because
     * index 0 is already null.
     */
    public static final List<String> sparseDecimalValues = Arrays.asList(new String[]{
        null, null, null, "0.026", null, null, null, null, null, null,
        null, null, "1.18", null, null, null, null, null, null, null, "0.05", "0.4", "5.4", null, null, null, null,
        null, null, "0.85", "1.083", null, null, null, null, null, null, null, "1.3", "0.61", "9.25", "0.915",
        "7.8", "0.49", null, null, null, "0.517", "3.41", "3.72", null, null, null, null, null, null, "4.88",
        "0.022", null, null, null, null, null, null, null, null, null, null, null, null, "0.1", "0.128", "4.47",
        "0.015", "1.7", "0.66", "0.11", null, null, "4.154", "2.38", "7.2", null, null, null, null, null, null,
        null, "1.38", "1.4", "0.69", null, null, "0.6", null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null
    }
    );
}
