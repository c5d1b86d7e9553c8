/*
 * Holds reference data as public static lists of strings that callers read by index, with a null
 * entry meaning no value at that index. Each list is built once, at class initialization, from an
 * array literal through Arrays.asList, so it is fixed-size: get and set work, but add or remove
 * throw UnsupportedOperationException. Numbers are stored as text, so any caller doing arithmetic
 * must parse each entry and handle null and non-numeric forms itself. The class is abstract and
 * declares no methods, so its data is reached through the static fields.
 */
package app.syretec;

import java.util.Arrays;
import java.util.List;

/**
 * Static chemical data tables, stored as parallel lists of strings.
 * A null entry marks a missing value.
 */
public abstract class ChemicalData {

    /**
     * Non-null entries are decimal integer strings from "0" to "10", followed by a long run of
     * nulls. Integer.parseInt reads them directly, for example "10" gives 10.
     * Integer.parseInt(null) throws NumberFormatException, so a null check must come before
     * parsing any index taken from the tail. Nothing in this class checks that its lists have
     * equal lengths, so a lookup by a shared index should compare against size() first.
     */
    public static final List<String> codeIndices = Arrays.asList(new String[] {
            "0", "0", "1", "1", "2", "2", "0", "0", "10", "0", "1", "1", "1",
            "1", "6", "3", "3", "0", "1", "1", "1", "1", "1", "1", "1", "4", "4", "4", "5", "1", "1", "4", "1", "4",
            "6", "0", "1", "1", "1", "1", "1", "4", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "9", "0", "8",
            "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "4", "4", "4", "4", "1",
            "1", "4", "7", "1", "1", "1", "1", "1", "1", "0", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "0",
            "0", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null
    });

    /**
     * Each non-null entry is the text "CID" followed by digits. substring(3) gives the numeric
     * part, for example "CID783".substring(3) yields "783", which Integer.parseInt turns into 783.
     * Nulls appear among the non-null entries, not only at the end, so a null does not mark where
     * the data stops. indexOf returns the first matching index, or -1 when the value is absent.
     */
    public static final List<String> pubChemCids = Arrays.asList(new String[] {
            "CID783", "CID23987", "CID3028194", "CID5460467", "CID5462311",
            "CID5462310", "CID947", "CID977", "CID24524", "CID23935", "CID5360545", "CID5462224", "CID5359268",
            "CID5461123", "CID5462309", "CID5362487", "CID24526", "CID23968", "CID5462222", "CID5460341", "CID23952",
            "CID23963", "CID23990", "CID23976", "CID23930", "CID23925", "CID104730", "CID935", "CID23978", "CID23994",
            "CID5360835", "CID6326954", "CID5359596", "CID6326970", "CID24408", "CID5416", "CID5357696", "CID5359327",
            "CID23993", "CID23995", "CID23936", "CID23932", null, "CID23950", "CID23948", "CID23938", "CID23954",
            "CID23973", "CID5359967", "CID5352426", "CID5354495", "CID6327182", "CID807", "CID23991", "CID5354618",
            "CID5355457", "CID23926", "CID23974", "CID23942", "CID23934", null, "CID23951", "CID23981", "CID23982",
            "CID23958", "CID23912", "CID23988", "CID23980", "CID23961", "CID23992", "CID23929", "CID23986", "CID23956",
            "CID23964", "CID23947", "CID23937", "CID23924", "CID23939", "CID23985", "CID23931", "CID5359464",
            "CID5352425", "CID5359367", null, null, "CID24857", null, "CID6328144", null, "CID23960", null, "CID23989",
            null, "CID23940", null, null, "CID23971", null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null
    });

    /**
     * Each non-null entry is "RTECS" followed by two capital letters and seven digits.
     * substring(5) removes the prefix, so "RTECSMW8900000" yields "MW8900000". Nulls are scattered
     * throughout and become a solid run near the end. A lookup with indexOf(null) returns the
     * first null position, not a meaningful index, so callers searching for a code should pass a
     * non-null value.
     */
    public static final List<String> rtecsNumbers = Arrays.asList(new String[] {
            "RTECSMW8900000", "RTECSMH6520000", "RTECSOJ5540000",
            "RTECSDS1750000", "RTECSED7350000", "RTECSHL4158550", "RTECSQW9700000", "RTECSRS2060000", "RTECSLM6475000",
            "RTECSQP4450000", "RTECSVY0686000", null, "RTECSBD0330000", "RTECSVW0400000", "RTECSTH3495000",
            "RTECSWS4250000", "RTECSFO2100000", "RTECSCF2300000", "RTECSTS6460000", null, null, null, null,
            "RTECSGB4200000", null, "RTECSNO4565500", "RTECSGF8750000", "RTECSQR5950000", "RTECSGL5325000",
            "RTECSZG8600000", "RTECSLW8600000", "RTECSLY5200000", "RTECSCG0525000", "RTECSVS7700000", "RTECSEF9100000",
            "RTECSOC6772500", "RTECSVL8500000", null, "RTECSZG2980000", null, "RTECSQT9900000", "RTECSQA4680000", null,
            null, "RTECSVI9069000", "RTECSRT3480500", "RTECSVW3500000", "RTECSEU9800000", "RTECSNL1050000",
            "RTECSXP7320000", "RTECSCC4025000", "RTECSWY2625000", "RTECSNN1575000", "RTECSZE1280000", "RTECSFK9225000",
            "RTECSCQ8370000", null, null, null, "RTECSQO8575000", null, null, null, "RTECSLW3850000", null, null, null,
            null, null, "RTECSZG1925000", null, "RTECSMG4600000", "RTECSWW5505000", "RTECSYO7175000", "RTECSVI0780000",
            "RTECSRN1100000", null, "RTECSTP2160000", "RTECSMD5070000", "RTECSOV4550000", "RTECSXG3425000",
            "RTECSOF7525000", "RTECSEB2600000", null, null, "RTECSVE3750000", null, null, null, "RTECSXO6400000", null,
            "RTECSYR3490000", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null
    });

    /**
     * Most non-null entries are decimal strings such as "5.0" or "7273.4", but one is the range
     * "300–500", written with an en dash. Double.parseDouble rejects that form with
     * NumberFormatException, so a caller converting the whole list must split such ranges or skip
     * them. Double.parseDouble(null) throws NullPointerException rather than
     * NumberFormatException, so the null check is separate from range handling.
     */
    public static final List<String> propertyValues1 = Arrays.asList(new String[] {
            null, null, "5.0", "600.0", null, null, null, null, null, null,
            "0.69", "260.0", "245.0", null, null, null, null, null, "0.36", "167.0", "750.0", "715.0", "628.0",
            "1120.0", "196.0", "490.0", "700.0", "700.0", "874.0", "412.0", "60.0", "7273.4", "1440.0", "736.0", null,
            null, "0.22", null, "588.0", "650.0", "736.0", "1500.0", null, "2160.0", "1100.0", "37.2", "24.5", "203.0",
            "8.83", "51.0", "294.0", "180.0", null, null, "0.15", null, "363.0", "412.0", "481.0", "265.0", null,
            "441.0", null, null, "677.0", "500.0", "746.0", "814.0", "471.0", "343.0", "893.0", "1700.0", "800.0",
            "2570.0", "1320.0", "3920.0", "1670.0", "300–500", "2450.0", null, "26.4", "38.3", "94.2", null, null,
            null, null, null, null, "400.0", null, "2400.0", null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null
    });

    /**
     * Every non-null entry is a plain decimal that Double.parseDouble accepts, for example "4.75"
     * becomes 4.75. The text mixes one, two and three significant decimals ("0.6", "1.41",
     * "2.75"). Precision therefore varies from entry to entry, and equal numbers written
     * differently would not match under String.equals.
     */
    public static final List<String> propertyValues2 = Arrays.asList(new String[] {
            null, null, "0.6", "5.5", "9.5", "0.5", null, null, null, null,
            "0.5", "2.5", "2.75", "6.5", null, "2.0", null, null, "0.4", "1.75", null, "6.0", "7.0", "8.5", "6.0",
            "4.0", "5.0", "4.0", "3.0", "2.5", "1.5", "6.0", "3.5", "2.0", null, null, "0.3", "1.5", null, "5.0", "6.0",
            "5.5", null, "6.5", "6.0", "4.75", "2.5", "2.0", "1.2", "1.5", "3.0", "2.25", null, null, "0.2", "1.25",
            "2.5", "2.5", "1.41", "1.23", null, "1.44", "3.07", "5.13", "2.33", "1.8", "1.65", "1.97", "1.77", null,
            "2.6", "5.5", "6.5", "7.5", "7.0", "7.0", "6.5", "3.5", "2.5", null, "1.2", "1.5", "2.25", null, null, null,
            null, null, null, "3.0", null, "6.0", null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null
    });

    /**
     * Like the first property list, this one mixes decimals with a range entry, "430–700", that
     * uses an en dash and will not parse as a double. It also holds values with two decimals, such
     * as "9630.13" and "2298.14", next to ones with a single ".0". The list begins with null
     * entries, so index 0 has no value here.
     */
    public static final List<String> propertyValues3 = Arrays.asList(new String[] {
            null, null, null, "1670.0", "49000.0", null, null, null, null,
            null, null, null, "167.0", "9630.13", null, null, null, null, null, null, null, "970.0", "628.0", "1060.0",
            null, "608.0", "1043.0", "638.0", "369.0", null, null, "8012.03", "1510.0", null, null, null, null, null,
            null, "904.0", "1320.0", "1530.0", null, "2298.14", "1246.0", "461.0", "251.0", null, null, null, null,
            null, null, null, null, null, "491.0", "270.0", "400.0", "343.0", null, "412.0", "167.0", "570.0", "863.0",
            "540.0", "481.0", "430–700", "520.0", "206.0", "1160.0", "1760.0", "873.0", "3430.0", "2450.0",
            "4137.06", "1760.0", "549.0", "216.0", null, null, null, null, null, null, null, null, null, null, "350.0",
            null, "1960.0", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null
    });

    /**
     * Some entries lack a decimal point, such as "654", "170", "230" and "118", while most end in
     * ".0". Double.parseDouble gives the same result for both forms, for example "170" becomes
     * 170.0. Integer.parseInt fails on "11.0", however, and String.equals treats "170" and "170.0"
     * as different, so comparisons should be made on parsed values.
     */
    public static final List<String> propertyValues4 = Arrays.asList(new String[] {
            null, null, "11.0", "130.0", "185.0", "33.0", null, null, null,
            "654", "6.3", "45.0", "76.0", "100.0", "11.0", "7.7", "1.1", null, "3.1", "17.0", "56.6", "110.0", "160.0",
            "160.0", "120.0", "170.0", "180.0", "180.0", "140.0", "70.0", "56.0", "75.8", "22.0", "8.3", "1.9", null,
            "2.5", null, "41.2", "91.1", "170", "230", null, "220.0", "380.0", "180.0", "100.0", "42.0", null, "58.0",
            "42.0", "65.0", "7.7", null, "1.6", "9.6", "27.9", "21.5", "28.8", "31.8", "33.0", "37.8", "8.3", "37.9",
            "38.7", "40.5", "40.2", "44.4", "44.5", "30.5", "47.6", "110.0", "200.0", "310.0", "370.0", "462.0",
            "320.0", "230.0", "180.0", "25.0", "43.0", "46.0", "31.0", null, null, null, null, null, null, "54.0", null,
            "100.0", "118", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null
    });

    /**
     * Every non-null entry is a plain decimal. Because the values are strings, natural ordering is
     * lexicographic: sorting puts "108.0" before "20.0", since '1' comes before '2', even though
     * 108 is larger. Any ordering or maximum search must therefore parse the values first. The
     * first two entries are null.
     */
    public static final List<String> propertyValues5 = Arrays.asList(new String[] {
            null, null, "4.9", "287.0", null, null, null, null, null, null,
            "10.0", "45.0", "70.0", "47.0", null, null, null, null, null, "20.0", "74.4", "116.0", "128.0", "279.0",
            "198.0", "211.0", "209.0", "200.0", "130.0", "108.0", null, null, "8.0", "10.0", null, null, "2.4", null,
            "63.5", "68.0", "105.0", "329.0", null, "447.0", "275.0", "121.0", "83.0", "50.0", "11.0", "50.0", "55.0",
            "43.0", null, null, "1.7", "13.0", "36.6", "33.6", "37.3", "41.4", "46.0", "49.7", "18.2", "54.8", "55.7",
            "61.4", "64.8", "69.9", "74.0", "23.9", "68.6", "78.0", "186.0", "411.0", "463.0", null, "528.0", "168.0",
            "78.0", null, "8.0", "16.0", "32.0", null, null, null, null, null, null, "79.0", null, "208.0", null,
            "96.0", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    });

    /**
     * Three entries carry a leading zero: "02.08", "08.02" and "07.02". Double.parseDouble reads
     * "02.08" as 2.08, but String.equals("2.08") is false, so a text match misses them. Near the
     * end, a lone "177.0" sits between runs of nulls, so the trailing part of the list is not null
     * throughout.
     */
    public static final List<String> propertyValues6 = Arrays.asList(new String[] {
            null, null, "0.512", "1.69", "02.08", null, null, null, null,
            null, "0.927", "1.584", "2.375", "2.57", null, "1.819", null, null, "0.828", "1.378", "2.8", "4.11", "5.5",
            "6.3", "5.95", "6.98", "7.75", "7.81", "08.02", "6.57", "6.095", "5.6", "5.22", "3.99", "3.12", null,
            "1.46", "2.375", "4.24", "5.8", null, "9.33", null, "10.65", "10.7", "10.38", "9.32", "7.996", "07.02",
            "6.99", "6.53", "5.7", null, null, "1.843", "3.338", "5.94", "6.55", "6.5", "6.89", null, "7.16", "5.13",
            "7.4", "7.65", "8.37", "8.34", "8.86", "8.56", "6.21", "9.3", "12.0", "15.0", "17.6", "18.9", "20.0",
            "19.0", "19.77", "17.31", "13.534", "11.22", "10.66", "10.05", null, null, null, null, null, null, null,
            null, "17.3", null, "16.63", null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, "177.0", null, null, null, null, null, null,
            null, null, null
    });

    /**
     * Unlike most lists here, the first entries are non-null. Values are very small, written
     * mostly in fixed notation with many digits, for example "0.000008434782608696". One entry
     * uses exponent form, "1.996145374449e-05", which Double.parseDouble accepts as
     * 0.00001996145374449. As in the previous list, a single "177.0" appears inside the trailing
     * null run.
     */
    public static final List<String> propertyValues7 = Arrays.asList(new String[] {
            "0.01121", "0.022424", "0.00001297", "0.0000048767",
            "0.0000043943", "0.0000053146", "0.011197", "0.011196", "0.011202", "0.02242", "0.00002375", "0.000013984",
            "0.00000999", "0.000012054", "0.000016991", "0.000016357", "0.01103", "0.022392", "0.00004568",
            "0.000025857", "0.000015061", "0.000010621", "0.0000083374", "0.0000072317", "0.0000073545", "0.0000070923",
            "0.00000662", "0.0000065888", "0.0000070922", "0.000009157", "0.000011809", "0.000013645", "0.000013082",
            "0.000016387", "0.00002561", "0.02235", "0.000055788", "0.000033316", "0.000019881", "0.000014011",
            "0.000010841", "0.000009334", "0.000008434782608696", "0.0000081706", "0.0000082655", "0.0000088514",
            "0.000010283", "0.000012996", "0.000015707", "0.000016239", "0.000018181", "0.000020449", "0.000025689",
            "0.0223", "0.000070732", "0.000039125", "0.000022601", "0.000020947", "0.000021221", "0.000020577",
            "1.996145374449e-05", "0.000020449", "0.000028979", "0.000019903", "0.000019336", "0.000019004",
            "0.000018753", "0.000018449", "0.000018126", "0.000026339", "0.000017779", "0.0000134102", "0.0000108677",
            "0.0000095501", "0.00000885856", "0.000008421", "0.0000085203", "0.0000090948", "0.00001021",
            "0.0000148213", "0.0000172473", "0.000018272", "0.000021368", "0.000022727272727", null, "0.02281603288798",
            null, "0.0000452", "0.00002254220456802", "0.0000197917", "0.0000150316", "0.000012495",
            "0.00001158924205379", "0.00001231328219621", "0.00001777615215801", "0.00001828275351591",
            "0.00001671177266576", "0.00001662251655629", null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, "177.0", null, null, null, null, null, null, null,
            null, null
    });

    /**
     * Non-null entries are decimals between "0.032" and "0.45", most with two digits after the
     * point. The first three and several later positions are null, so a loop over this list must
     * test each element, not just stop at the first null. Parsing "0.4" and "0.40" would give
     * equal doubles, but only the first form appears.
     */
    public static final List<String> propertyValues8 = Arrays.asList(new String[] {
            null, null, null, "0.032", null, null, null, null, null, null,
            null, "0.29", "0.35", null, null, null, null, null, null, "0.31", "0.28", "0.32", "0.37", "0.21", null,
            "0.29", "0.31", "0.31", "0.34", "0.25", null, null, null, "0.33", null, null, null, "0.28", "0.24", "0.34",
            "0.4", "0.31", null, "0.3", "0.26", "0.39", "0.37", "0.3", null, "0.36", null, null, null, null, null, null,
            "0.28", "0.24", "0.28", "0.28", "0.28", "0.27", "0.15", "0.26", "0.26", "0.25", "0.23", "0.24", "0.21",
            "0.21", "0.26", "0.37", "0.34", "0.28", "0.3", "0.25", "0.26", "0.38", "0.44", null, "0.45", "0.44", "0.33",
            null, null, null, null, null, null, "0.27", null, "0.23", null, "0.21", null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null
    });

    /**
     * Every non-null entry is a plain decimal that parses with Double.parseDouble, for example
     * "4.2" becomes 4.2. Leading, interior and trailing nulls all occur. A converter that maps
     * null to a marker such as Double.NaN keeps positions aligned with the other lists, whereas
     * filtering nulls out would shift every later index.
     */
    public static final List<String> propertyValues9 = Arrays.asList(new String[] {
            null, null, "4.2", "132.0", null, null, null, null, null, null,
            "3.3", "17.0", "26.0", null, null, null, null, null, "1.3", "7.4", "29.1", "44.0", "47.0", "115.0", null,
            "82.0", "75.0", "76.0", "48.0", "43.0", null, null, null, "3.7", null, null, null, "6.1", "25.6", "33.0",
            "38.0", "120.0", null, "173.0", "150.0", "44.0", "30.0", "19.0", null, "18.0", "20.0", "16.0", null, null,
            null, "4.9", "14.3", "13.5", "14.8", "16.3", "18.0", "19.5", "7.9", "21.8", "22.1", "24.7", "26.3", "28.3",
            "30.5", "9.9", "27.2", "30.0", "69.0", "161.0", "178.0", "222.0", "210.0", "61.0", "27.0", null, "2.8",
            "5.6", "12.0", null, null, null, null, null, null, "31.0", null, "111.0", null, "43.0", null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null
    });

    /**
     * Every non-null entry is a plain decimal, from three-digit values such as "178.0" up to
     * five-digit ones such as "18350.0", with one fractional case, "1451.4". The first entries are
     * non-null. Nulls appear at scattered positions before the trailing run, so counting non-null
     * values does not tell where the data ends.
     */
    public static final List<String> propertyValues10 = Arrays.asList(new String[] {
            "1310.0", "965.0", "6000.0", "12870.0", "16200.0", "18350.0",
            "353.0", "330.0", null, "435.0", "3200.0", "4940.0", "5000.0", null, null, null, "206.0", "323.0", "2000.0",
            "3810.0", null, "5090.0", "4560.0", "5940.0", "5150.0", "5120.0", "4720.0", "4900.0", "3810.0", "3850.0",
            "2740.0", "5400.0", null, "3350.0", null, "221.0", "1300.0", null, "3300.0", "3800.0", "3480.0", "5400.0",
            null, "5970.0", "4700.0", "3070.0", "2680.0", "2310.0", "1215.0", "2730.0", "3420.0", "2610.0", null,
            "178.0", null, "1620.0", "2475.0", "2100.0", "2280.0", "2330.0", null, "2130.0", null, "2680.0", "2620.0",
            "2710.0", "2760.0", "2830.0", null, "1590.0", null, "3010.0", "3400.0", "4620.0", "4700.0", "4940.0",
            "4825.0", "2800.0", "2030.0", "1451.4", "818.0", "1190.0", "1790.0", null, null, null, null, null, null,
            "2490.0", null, "3155.0", null, "2260.0", null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null
    });

    /**
     * The sparsest list: most entries are null. The non-null values sit just above 1 and carry six
     * decimals, such as "1.000132", alongside one "2.417". Double.parseDouble keeps these digits,
     * for example "1.000035" becomes 1.000035. Subtracting 1 from that gives about 3.5e-5, with a
     * small floating-point error.
     */
    public static final List<String> propertyValues11 = Arrays.asList(new String[] {
            "1.000132", "1.000035", null, null, null, "2.417", "1.000298",
            "1.000271", "1.000195", "1.000067", null, null, null, null, "1.001212", "1.001111", "1.000773", "1.000281",
            null, null, null, null, null, null, null, null, null, null, null, "1.00205", null, null, "1.001552",
            "1.000895", "1.001132", "1.000427", null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, "1.000991", null, "1.000702", null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, "1.000933", null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null
    });

    /**
     * Almost every position before the trailing nulls is filled, with only a few interior nulls.
     * Non-null entries span several orders of magnitude, from "0.00361" to "429.0". Comparing or
     * bucketing them as text would misorder them, for example "0.00361" against "0.0089", so
     * numeric work should parse each entry and skip nulls first.
     */
    public static final List<String> propertyValues12 = Arrays.asList(new String[] {
            "0.1805", "0.1513", "84.8", "200.0", "27.4", "140.0", "0.02583",
            "0.02658", "0.0277", "0.0491", "142.0", "156.0", "237.0", "149.0", "0.236", "0.205", "0.0089", "0.01772",
            "102.5", "201.0", "15.8", "21.9", "30.7", "93.9", "7.81", "80.4", "100.0", "90.9", "401.0", "116.0", "40.6",
            "60.2", "50.2", "0.519", "0.122", "0.00943", "58.2", "35.4", "17.2", "22.6", "53.7", "138.0", "50.6",
            "117.0", "150.0", "71.8", "429.0", "96.6", "81.8", "66.8", "24.4", "3.0", "0.449", "0.00565", "35.9",
            "18.4", "13.4", "11.3", "12.5", "16.5", "17.9", "13.3", "13.9", "10.6", "11.1", "10.7", "16.2", "14.5",
            "16.9", "38.5", "16.4", "23.0", "57.5", "173.0", "48.0", "87.6", "147.0", "71.6", "318.0", "8.3", "46.1",
            "35.3", "7.97", "0.2", "1.7", "0.00361", null, "18.6", "12.0", "54.0", "47.0", "27.5", "6.3", "6.74",
            "10.0", null, "10.0", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    });

}
