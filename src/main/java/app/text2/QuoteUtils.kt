@file:JvmName("QuoteUtils")

package app.text2

import fg.W
import fg.k_2

// Matches the apostrophe look-alikes:
// ʻ (U+02BB), ʼ (U+02BC), left single quote (U+2018), right single quote (U+2019),
// ` (grave accent) and ´ (acute accent)
private val quotePattern = k_2("[\u02BB\u02BC\u2018\u2019`\u00B4]")

/**
 * Compares this string with [query] after normalizing every apostrophe look-alike
 * to a straight apostrophe in both strings.
 */
fun String.equalsIgnoreQuotes(query: String): Boolean {
    // Both sides are normalized before comparing, so "don’t" equals "don't" and "don`t".
    val normalizedThis = quotePattern.e(this, "'")
    val normalizedOther = quotePattern.e(query, "'")
    // The true argument makes the comparison ignore letter case as well as apostrophe style.
    return normalizedThis.W(normalizedOther, true)
}
