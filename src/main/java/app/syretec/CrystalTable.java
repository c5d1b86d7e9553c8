/*
 * Holds per-element crystal data as six constant, public, string-valued lists that callers read by
 * position, with no methods of its own. The same index is meant to address the same element in
 * every list. A null entry means no value is recorded. Where an element has more than one value,
 * they share one string, separated by " | ". Being abstract with only static members, the class is
 * never instantiated; callers read the fields directly, and they must parse the text themselves.
 */
package app.syretec;

import java.util.List;
import java.util.Arrays;

/**
 * Per-element crystal structure tables, one entry per element; null where no value is known.
 */
public abstract class CrystalTable {
  /**
   * Coordination numbers are kept as text rather than ints, so multi-valued entries such as "2 |
   * 7" fit in one slot; a caller wanting numbers must split on " | " and trim each part before
   * Integer.parseInt. Arrays.asList gives a fixed-size list backed by the array, so add or remove
   * throw UnsupportedOperationException. get with an index at or past size() throws
   * IndexOutOfBoundsException, and trailing slots are null, so check both before use.
   */
  public static final List<String> coordinationNumbers = Arrays.asList(new String[]
  { "1", "2 | 7", "3 | 2", "2 | 3", "5", "6 | 8", "1 | 7", "7",
    "12 | 7", "4", "3 | 1", "2", "4", "8 | 10 | 7 | 1", "3",
    "9", "9", "4", "3", "4 | 3", "2 | 3", "2 | 3", "3",
    "3", "3", "3 | 4 | 3", "2 | 4", "4", "4", "2",
    "9", "8", "5", "1", "9", "4", "3",
    "4 | 6 | 3", "2 | 7", "2 | 7", "3", "3", "2", "2",
    "4", "4", "4", "2", "10", "10", "5",
    "1 | 5", "9 | 6", "4", "3", "3", "11", "11",
    "11", "11", "11", "5", "3", "2", "2",
    "2", "2", "2", "2", "4", "2", "2 | 12",
    "10", "3 | 7", "2 | 10", "2", "4", "4", "4",
    "5 | 3", "2", "4", "5", "7 | 4 | 10 | 9", "4", "4",
    "3", "3", "4", "4", "10", "9", "9",
    "12", "11", "11", "11", "11", "4", "4",
    "4", "4", "2", "2", "3", "3", "2",
    "2", "4", "3", "3", "3", "2", "2",
    null, null, null, "4", "3", "3", null,
    null, null, null, null, null, null
  });

  public static final List<String> latticeParameters = Arrays.asList(new String[]
  { "a=3.780 Å; c=6.167 Å", "a=3.570 Å; c=5.84 Å | 0", "3.490 Å | a=3.080 Å; c=4.82 Å", "a=2.286 Å; c=3.584 Å; z = 2 | a = 2.5515 Å", "a=10.17; α=65.18 Å",
    "a=2.46; c=6.71; \u0430=3.567 | \u0430=3.567", "5.661 Å | a=6.83 Å", "a=5.403 Å; b=3.429 Å; c=5.086 Å; β=135.53°", "β = 102.088°; a = 5.4780 Å; b = 3.2701 Å; c = 7",
    "4.430 Å", "4.2820 Å | a=2.767 Å; \u0441=6.154 Å", "a=0.32029 Å; c=0.52000 Å", "4.050 Å", "5.4307 Å | a=4.686 Å; c=2.585 Å | a=6.44 Å | a=3.80 Å; c=6.28 Å",
    "18.800 Å", "a=10.437 Å; b=12.845 Å; c=24.369 Å", "a=6.29 Å; b=4.50 Å; c=8.21 Å", "5.260 Å", "5.332 Å",
    "5.580 Å | a=4.48 Å", "a=3.309 Å; c=5.268 Å", "a=2.951 Å; \u0441=4.697 Å | a=3.269 Å", "3.024 Å", "2.885 Å",
    "8.890 Å", "2.866 Å | a=3.656 Å | a=2.93", "a=2.505 Å; c=4.089 Å | a=3.5370 Å", "3.524 Å", "3.615 Å",
    "a=2.6648 Å; c=4.9468 Å", "a=4.519 Å; b=7.658 Å; c=4.526 Å", "5.660 Å", "a=0.4123 Å; α=54.17°",
    "a=4.364 Å; c=4.959 Å", "a=6.67 Å; b=4.48 Å; c=8.72 Å", "5.638 Å",
    "5.710 Å", "6.080 Å | a=0.431 Å; c=0.705 Å | a=0.485", "a=3.647 Å; c=5.731 Å | a=4.08 Å", "a=3.231 Å; c=5.148 Å | a=3.61 Å",
    "3.301 Å", "3.147 Å", "a=2.737 Å; c=4.391 Å", "a=2.706 Å; c=4.282 Å",
    "a=3.803 Å", "3.890 Å", "4.086 Å", "a=2.979 Å; c=5.618 Å",
    "a=3.252 Å; c=4.946 Å", "a=5.831 Å; c=3.181 Å", "a(hex)=4.307 Å; c(hex)=11.27 Å", "a=4.457 Å; c=5.929",
    "a=7.18 Å; b=4.71 Å; c=9.81 Å", "6.200 Å", "6.140 Å", "5.020 Å",
    "a=3.772 Å; c=12.14 Å", "5.160 Å", "a=3.673 Å; c=11.84 Å",
    "a=3.658 Å; c=11.80 Å", "a=3.65 Å; c=11.65 Å", "a(H)=3.621 Å; c(H)=26.25 Å",
    "4.581 Å", "a=3.636 Å; c=5.783 Å", "a=3.600 Å; c=5.694 Å",
    "a=3.593 Å; c=5.654 Å", "a=3.577 Å; c=5.616 Å", "a=3.560 Å; c=5.587 Å",
    "a=3.540 Å; c=5.56 Å", "5.490 Å", "a=3.503 Å; c=5.551 Å",
    "a=3.196 Å; c=5.051 Å | \u0430=1.174 Å b=0.991 Å \u0441=0.766 Å", "3.310 Å",
    "3.160 Å | z=8", "a=2.761 Å; c=4.456 Å | a=1.012 Å c=1.595 Å",
    "a=2.734 Å; c=4.317 Å", "3.840 Å", "3.920 Å", "4.0781 Å",
    "a(hex)=3.464 Å; \u0441(hex)=6.708 Å | a=3.995 Å; \u0441=2.825 Å", "a 3.456 c=5.525",
    "4.950 Å", "a=4.746 Å; α=57.23°", "3.35 Å | a=5.638 Å | a=5.45 Å; c=8.36 Å | a=3.66 Å; b=4.34 Å; c=4.49 Å",
    null, null, null, null, null,
    "5.080 Å", "a=3.925 Å; c=3.238 Å", "a=2.854 Å; b=5.870 Å; c=4.955 Å",
    "a=6.663 Å; b=4.723 Å; c=4.887 Å", "a=6.183 Å; b=4.822 Å; c=10.963 Å; β=101.8°", "a=3.468 Å; c=11.24 Å", "a=3.496 Å; c=11.33 Å",
    "a=3.416 Å; c=11.07 Å", "a=3.38 Å; c=11.03 Å", null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null, null
  });

  /**
   * Axial ratios are stored as bare decimal strings with no unit, and null where none is given.
   * Entries holding two values, such as "1.633 | 0", need the same " | " split as the other lists
   * before Double.parseDouble, which throws NumberFormatException on the whole joined string and
   * NullPointerException on a null entry.
   */
  public static final List<String> axialRatios = Arrays.asList(new String[]
  { "1.631", "1.633 | 0", null, null, "0.576", "2.73 | 0", null,
    null, null, null, null, "1.624", null, null, null,
    null, null, null, null, null, "1.592", "1.587 | 3260",
    null, null, null, null, "1.632", null, null,
    "1.856", null, null, null, "1.136", null, null,
    null, null, "1.571", "1.593", null, null, "1.602",
    "1.582", null, null, null, "1.886", "1.52",
    "0.546", "2.62", "1.330", null, null, null,
    null, "3.22", null, "3.22", "3.23", "3.19",
    "7.25", null, "1.590", "1.582", "1.574", "1.570",
    "1.570", "1.570", null, "1.585", "1.580",
    null, null, "1.614", "1.579", null, null,
    "1", "1.94", "1.599", null, null, null,
    null, null, null, null, null,
    null, "0.82", null, null, null, "3.24",
    "3.24", "3.24", "3.26", null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null, null
  });

  /**
   * Bulk moduli are stored as unitless numeric text, mostly whole numbers with a few decimals such
   * as "39.2", so parse them as doubles, not ints. A few entries hold two values joined by " | ".
   * Many slots, including runs near the end, are null, so callers must treat null as "no value"
   * rather than zero.
   */
  public static final List<String> bulkModuli = Arrays.asList(new String[]
  { "110", null, "400", "1000", "1250",
    "0 | 1860", null, "155", null,
    "63", "150", "318", "394", "645",
    null, null, null, "85", "100", "230",
    null, "380", "390", "460", "400",
    "460", "385", "375", "315", "234",
    "240", "360", "285", "90", null,
    "72", "56", "147", "280", "291",
    "275", "450", "453", "600", "480",
    "274", "225", "209", "129", "170",
    "200", null, null, null, "39.2",
    null, "132", null, null, null,
    null, "166", null, null, null,
    null, null, null, null, null,
    null, null, "225", "310", "416",
    null, "430", "230", "170", "100",
    "96", "88", "120", null, "195",
    null, null, null, null,
    null, null, null, null, "162",
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null
  });

  /**
   * Space group symbols are held as display text: several embed HTML sub and small tags around
   * subscript digits, so they suit an HTML-rendering view and would show raw tags in plain text.
   * The symbols are not written in one uniform notation, so compare them only against strings
   * taken from this same list. Null marks elements with no symbol.
   */
  public static final List<String> spaceGroupSymbols = Arrays.asList(new String[]
  { "P6<sub><small>3</small></sub>/mmc", "Fm_ 3m", "Im_ 3m", "P6<sub><small>3</small></sub>/mmc", "R_ 3m",
    "P6<sub><small>3</small></sub>/mmc", "P6<sub><small>3</small></sub>/mmc", "C12/m1", "C12/c1",
    "Fm_ 3m", "Im_ 3m", "P6<sub><small>3</small></sub>/mmc", "Fm_ 3m", "Fd_ 3m",
    "P-1", "Fddd", "Cmca", "Fm_ 3m", "Im_ 3m",
    "Fm_ 3m", "P6<sub><small>3</small></sub>/mmc", "P6<sub><small>3</small></sub>/mmc",
    "Im_ 3m", "Im_ 3m", "I_ 43m", "Im_ 3m",
    "P6<sub><small>3</small></sub>/mmc", "Fm_ 3m", "Fm_ 3m",
    "P6<sub><small>3</small></sub>/mmc", "Cmca", "Fm_ 3m", "R_ 3m",
    "P12<sub><small>1</small></sub>/c1", "Cmca", "Fm_ 3m", "Im_ 3m",
    "Fm_ 3m", "P6<sub><small>3</small></sub>/mmc", "P6<sub><small>3</small></sub>/mmc",
    "Im_ 3m", "Im_ 3m", "P6<sub><small>3</small></sub>/mmc", "P6<sub><small>3</small></sub>/mmc",
    "Fm_ 3m", "Fm_ 3m", "Fm_ 3m", "P6<sub><small>3</small></sub>/mmc",
    "I4/mmm", "I4<sub><small>1</small></sub>/amd", "R_ 3m",
    "P3<sub><small>1</small></sub>21", "Cmca", "Fm_ 3m", "Im_ 3m",
    "Im_ 3m", "P6<sub><small>3</small></sub>/mmc", "P6<sub><small>3</small></sub>/mmc",
    "P6<sub><small>3</small></sub>/mmc", "P6<sub><small>3</small></sub>/mmc", null,
    "R_ 3m", "Im_ 3m", "P6<sub><small>3</small></sub>/mmc", "P6<sub><small>3</small></sub>/mmc",
    "P6<sub><small>3</small></sub>/mmc", "P6<sub><small>3</small></sub>/mmc", "P6<sub><small>3</small></sub>/mmc",
    "P6<sub><small>3</small></sub>/mmc", "Fm_ 3m", "P6<sub><small>3</small></sub>/mmc",
    "P6<sub><small>3</small></sub>/mmc", "Im_ 3m", "Im_ 3m",
    "P6<sub><small>3</small></sub>/mmc", "P6<sub><small>3</small></sub>/mmc", "Fm_ 3m",
    "Fm_ 3m", "Fm_ 3m", "R_ 3m", "P6<sub><small>3</small></sub>/mmc",
    "Fm_ 3m", "C12/m1", "Pm-3m", null, null,
    null, "Im_ 3m", "Fm_ 3m", "Fm_ 3m",
    "I4/mmm", "Cmcm", "Pnma", "P12<sub><small>1</small></sub>/m1",
    "P6<sub><small>3</small></sub>/mmc", "P6<sub><small>3</small></sub>/mmc", "P6<sub><small>3</small></sub>/mmc",
    "P6<sub><small>3</small></sub>/mmc", null, null, null,
    null, null, null, null,
    null, null, null, null,
    null, null, null, null,
    null, null, null, null,
    null, null, null, null,
    null, null, null, null,
    null, null
  });

  /**
   * Space group numbers are kept as strings, each a plain integer or null, with no multi-valued
   * entries, so Integer.parseInt works on any non-null entry. As with the other lists, guard
   * against null and check the index against this list's own size() before calling get.
   */
  public static final List<String> spaceGroupNumbers = Arrays.asList(new String[]
  { "194", "225", "229", "194", "166", "194", "194",
    "12", "15", "225", "229", "194", "225", "227",
    "2", "70", "64", "225", "229", "225", "194",
    "194", "229", "229", "217", "229", "194", "225",
    "225", "194", "64", "225", "166", "14", "64",
    "225", "229", "225", "194", "194", "229", "229",
    "194", "194", "225", "225", "225", "194", "139",
    "141", "166", "152", "64", "225", "229", "229",
    "194", "194", "194", "194", null, "166", "229",
    "194", "194", "194", "194", "194", "194", "225",
    "194", "194", "229", "229", "194", "194", "225",
    "225", "225", "166", "194", "225", "12", "221",
    null, null, null, "229", "225", "225", "139",
    "63", "62", "11", "194", "194", "194", "194",
    null, null, null, null, null, null, null,
    null, null, null, null, null, null, null,
    null, null, null, null, null, null, null,
    null, null, null, null, null, null, null, null
  });
}
