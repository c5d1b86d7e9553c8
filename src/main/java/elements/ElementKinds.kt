package elements

/**
 * The kind of an element, by its one-based atomic number, as analytics reports it.
 */
object ElementKinds {

    fun kindName(elementNumber: Int): String = when (elementNumber) {
        3, 11, 19, 37, 55, 87 -> "alkali_metal"
        4, 12, 20, 38, 56, 88 -> "alkaline_earth_metal"
        in 57..71 -> "lanthanide"
        in 89..103 -> "actinide"
        in 21..30, in 39..48, in 72..80, in 104..112 -> "transition_metal"
        13, 31, 49, 50, in 81..84, in 113..116 -> "post_transition_metal"
        5, 14, 32, 33, 51, 52 -> "metalloid"
        9, 17, 35, 53, 85, 117 -> "halogen"
        2, 10, 18, 36, 54, 86, 118 -> "noble_gas"
        1, 6, 7, 8, 15, 16, 34 -> "nonmetal"
        else -> "unknown"
    }
}
