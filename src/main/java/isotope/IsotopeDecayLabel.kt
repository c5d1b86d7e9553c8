package isotope

import android.content.Context
import garsafen.lorrovel.R

/** The colour and the unit label of a half-life: symbol is its value, half_life its unit code. */
fun getIsotopeDecayLabel(context: Context, symbol: String?, half_life: String?): Pair<String, String> {
    // The count is the symbol's leading digits, up to the first '.' or space. For example,
    // "12.5 y" gives 12. When there are no digits, 0 is used as the plural quantity.
    val n = (symbol ?: "").replace("[. ].+".toRegex(), "").toIntOrNull() ?: 0
    // Only codes "0", "4", "9", "A" and "B" pass n to a plural resource, so only for them does the
    // symbol's count choose the word form, for example n 1 against 12. The other codes ignore the
    // symbol. Codes "0" and "A" use the same plural with different colours.
    val resource = context.resources
    // Each code maps to a display color and a unit label. Unknown or null codes fall back
    // to a fixed color and "----".
    when (half_life) {
        "0" -> return Pair("#f3501d", resource.getQuantityString(R.plurals.isotop_year, n))
        "1" -> return Pair("#1C6E8C", context.getString(R.string.isotop_sec))
        "2" -> return Pair("#f5be25", context.getString(R.string.isotop_msec))
        "3" -> return Pair("#0a7f42", context.getString(R.string.isotop_nsec))
        "4" -> return Pair("#cf6142", resource.getQuantityString(R.plurals.isotop_day, n))
        "5" -> return Pair("#029ae4", context.getString(R.string.isotop_isec))
        "6" -> return Pair("#3f58a9", context.getString(R.string.isotop_zsec))
        "7" -> return Pair("#a97823", context.getString(R.string.isotop_psec))
        "8" -> return Pair("#004f7c", context.getString(R.string.isotop_mksec))
        "9" -> return Pair("#f3501d", resource.getQuantityString(R.plurals.isotop_min, n))
        "*" -> return Pair("#d40000", context.getString(R.string.isotop_stab))
        "A" -> return Pair("#EA7F07", resource.getQuantityString(R.plurals.isotop_year, n))
        "B" -> return Pair("#087e8b", resource.getQuantityString(R.plurals.isotop_hour, n))
        else -> return Pair("#c6c013", "----")
    }
}
