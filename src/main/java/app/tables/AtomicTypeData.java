package app.tables;

import java.util.Arrays;
import java.util.List;

// Per-element tables, index i = atomic number i + 1.
public abstract class AtomicTypeData {
    /**
     * 118 entries. The index is the atomic number minus one, so index 25, "Fe", is atomic number
     * 26. Every other per-element list here must keep this order and length.
     */
    public static final List<String> symbols = Arrays.asList("H", "He", "Li", "Be", "B", "C", "N", "O", "F", "Ne", "Na", "Mg", "Al", "Si", "P", "S", "Cl", "Ar", "K", "Ca", "Sc", "Ti", "V", "Cr", "Mn", "Fe", "Co", "Ni", "Cu", "Zn", "Ga", "Ge", "As", "Se", "Br", "Kr", "Rb", "Sr", "Y", "Zr", "Nb", "Mo", "Tc", "Ru", "Rh", "Pd", "Ag", "Cd", "In", "Sn", "Sb", "Te", "I", "Xe", "Cs", "Ba", "La", "Ce", "Pr", "Nd", "Pm", "Sm", "Eu", "Gd", "Tb", "Dy", "Ho", "Er", "Tm", "Yb", "Lu", "Hf", "Ta", "W", "Re", "Os", "Ir", "Pt", "Au", "Hg", "Tl", "Pb", "Bi", "Po", "At", "Rn", "Fr", "Ra", "Ac", "Th", "Pa", "U", "Np", "Pu", "Am", "Cm", "Bk", "Cf", "Es", "Fm", "Md", "No", "Lr", "Rf", "Db", "Sg", "Bh", "Hs", "Mt", "Ds", "Rg", "Cn", "Nh", "Fl", "Mc", "Lv", "Ts", "Og");

    /**
     * elementSymbols, labels and entries are the same list object as symbols, not copies. A set
     * through any one of them shows in all.
     */
    public static final List<String> elementSymbols = symbols;

    public static final List<String> labels = symbols;

    public static final List<String> entries = symbols;

    /**
     * The same order as symbols: index 78 is "Gold", and symbols[78] is "Au".
     */
    public static final List<String> elementNames = Arrays.asList("Hydrogen", "Helium", "Lithium", "Beryllium", "Boron", "Carbon", "Nitrogen", "Oxygen", "Fluorine", "Neon", "Sodium", "Magnesium", "Aluminium", "Silicon", "Phosphorus", "Sulfur", "Chlorine", "Argon", "Potassium", "Calcium", "Scandium", "Titanium", "Vanadium", "Chromium", "Manganese", "Iron", "Cobalt", "Nickel", "Copper", "Zinc", "Gallium", "Germanium", "Arsenic", "Selenium", "Bromine", "Krypton", "Rubidium", "Strontium", "Yttrium", "Zirconium", "Niobium", "Molybdenum", "Technetium", "Ruthenium", "Rhodium", "Palladium", "Silver", "Cadmium", "Indium", "Tin", "Antimony", "Tellurium", "Iodine", "Xenon", "Cesium", "Barium", "Lanthanum", "Cerium", "Praseodymium", "Neodymium", "Promethium", "Samarium", "Europium", "Gadolinium", "Terbium", "Dysprosium", "Holmium", "Erbium", "Thulium", "Ytterbium", "Lutetium", "Hafnium", "Tantalum", "Tungsten", "Rhenium", "Osmium", "Iridium", "Platinum", "Gold", "Mercury", "Thallium", "Lead", "Bismuth", "Polonium", "Astatine", "Radon", "Francium", "Radium", "Actinium", "Thorium", "Protactinium", "Uranium", "Neptunium", "Plutonium", "Americium", "Curium", "Berkelium", "Californium", "Einsteinium", "Fermium", "Mendelevium", "Nobelium", "Lawrencium", "Rutherfordium", "Dubnium", "Seaborgium", "Bohrium", "Hassium", "Meitnerium", "Darmstadtium", "Roentgenium", "Copernicium", "Nihonium", "Flerovium", "Moscovium", "Livermorium", "Tennessine", "Oganesson");

    /**
     * Family letters: A post-transition metals, B alkali metals, C transition metals, D noble gases,
     * E halogens, G alkaline earth metals, H metalloids, I nonmetals, J lanthanides, K actinides,
     * L unknown properties.
     */
    public static final List<String> categories = Arrays.asList("I", "D", "B", "G", "H", "I", "I", "I", "E", "D", "B", "G", "A", "H", "I", "I", "E", "D", "B", "G", "C", "C", "C", "C", "C", "C", "C", "C", "C", "C", "A", "H", "H", "I", "E", "D", "B", "G", "C", "C", "C", "C", "C", "C", "C", "C", "C", "C", "A", "A", "H", "H", "E", "D", "B", "G", "J", "J", "J", "J", "J", "J", "J", "J", "J", "J", "J", "J", "J", "J", "J", "C", "C", "C", "C", "C", "C", "C", "C", "C", "A", "A", "A", "A", "E", "D", "B", "G", "K", "K", "K", "K", "K", "K", "K", "K", "K", "K", "K", "K", "K", "K", "K", "C", "C", "C", "C", "C", "L", "L", "L", "L", "L", "L", "L", "L", "L", "L");

    /**
     * The same list object as categories.
     */
    public static final List<String> groupCodes = categories;

    /** Family colour of each element (ARGB). */
    public static final int[] colors = {0xff662e9b, 0xff006da1, 0xff20a4f3, 0xfffaa916, 0xff43894e, 0xff662e9b, 0xff662e9b, 0xff662e9b, 0xffc41e3d, 0xff006da1, 0xff20a4f3, 0xfffaa916, 0xffce2d4f, 0xff43894e, 0xff662e9b, 0xff662e9b, 0xffc41e3d, 0xff006da1, 0xff20a4f3, 0xfffaa916, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffce2d4f, 0xff43894e, 0xff43894e, 0xff662e9b, 0xffc41e3d, 0xff006da1, 0xff20a4f3, 0xfffaa916, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffce2d4f, 0xffce2d4f, 0xff43894e, 0xff43894e, 0xffc41e3d, 0xff006da1, 0xff20a4f3, 0xfffaa916, 0xffd84a05, 0xffd84a05, 0xffd84a05, 0xffd84a05, 0xffd84a05, 0xffd84a05, 0xffd84a05, 0xffd84a05, 0xffd84a05, 0xffd84a05, 0xffd84a05, 0xffd84a05, 0xffd84a05, 0xffd84a05, 0xffd84a05, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffce2d4f, 0xffce2d4f, 0xffce2d4f, 0xffce2d4f, 0xffc41e3d, 0xff006da1, 0xff20a4f3, 0xfffaa916, 0xff52713f, 0xff52713f, 0xff52713f, 0xff52713f, 0xff52713f, 0xff52713f, 0xff52713f, 0xff52713f, 0xff52713f, 0xff52713f, 0xff52713f, 0xff52713f, 0xff52713f, 0xff52713f, 0xff52713f, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffff8600, 0xffb0b0b0, 0xffb0b0b0, 0xffb0b0b0, 0xffb0b0b0, 0xffb0b0b0, 0xffb0b0b0, 0xffb0b0b0, 0xffb0b0b0, 0xffb0b0b0, 0xffb0b0b0};

    /**
     * This is the same array object as colors, not a copy.
     */
    public static final int[] isotopeCounts = colors;

    /**
     * The masses are kept as strings so that digits like the trailing zero of "24.3050" survive.
     * Elements without a standard mass carry a whole mass number, such as "98" for Tc.
     */
    public static final List<String> masses = Arrays.asList("1.00794", "4.002602", "6.941", "9.012182", "10.811", "12.0107", "14.0067", "15.9994", "18.9984032", "20.1797", "22.98976928", "24.3050", "26.9815386", "28.0855", "30.973762", "32.065", "35.453", "39.948", "39.0983", "40.078", "44.955912", "47.867", "50.9415", "51.9961", "54.938045", "55.845", "58.933195", "58.6934", "63.546", "65.38", "69.723", "72.64", "74.92160", "78.96", "79.904", "83.798", "85.4678", "87.62", "88.90585", "91.224", "92.90638", "95.96", "98", "101.07", "102.90550", "106.42", "107.8682", "112.411", "114.818", "118.710", "121.760", "127.60", "126.90447", "131.293", "132.9054519", "137.327", "138.90547", "140.116", "140.90765", "144.242", "145", "150.36", "151.964", "157.25", "158.92535", "162.500", "164.93032", "167.259", "168.93421", "173.054", "174.9668", "178.49", "180.94788", "183.84", "186.207", "190.23", "192.217", "195.084", "196.966569", "200.59", "204.3833", "207.2", "208.98040", "209", "210", "222", "223", "226", "227", "232.03806", "231.03588", "238.02891", "237", "244", "243", "247", "247", "251", "252", "257", "258", "259", "262", "267", "268", "271", "272", "270", "276", "281", "280", "285", "284", "289", "288", "293", "294", "294");

    /** 1 where the cell text is drawn dark on the light family colour, else 0. */
    public static int cellStyle(int index) {
        // Only the last ten elements, index 108 to 117 (Mt to Og), are "L", so only they get 1. An
        // index outside 0 to 117 throws IndexOutOfBoundsException.
        return "L".equals(categories.get(index)) ? 1 : 0;
    }

    /**
     * Returns the same value as cellStyle for every index.
     */
    public static int flagAt(int index) {
        return cellStyle(index);
    }

    /** Tc, Pm and every element from Po on have no stable isotope. */
    public static boolean isRadioactive(int index) {
        // Index 42 is Tc (43), index 60 is Pm (61) and index 83 is Po (84). There is no range
        // check: any index of 83 or more counts as radioactive, and any negative index as stable.
        return index == 42 || index == 60 || index >= 83;
    }

    /**
     * Always the opposite of isRadioactive, for any index.
     */
    public static boolean isStable(int index) {
        return !isRadioactive(index);
    }
}
