package app.store

import android.content.Context
import app.periodic.Element
import app.tables.ElementDataTables
import garsafen.lorrovel.R

/** The element pool the quizzes ask from: names and symbols from the resources, masses from the element table. */
class ItemTableBinding(private val context: Context) {
    /**
     * Built once, on the first elements() call, then the same list is returned.
     */
    private val pool by lazy {
        val names = context.resources.getStringArray(R.array.element_name)
        val symbols = context.resources.getStringArray(R.array.element_symbol)
        // The pool's size follows the symbols. A names array shorter than symbols throws.
        symbols.indices.map { i ->
            val mass = ElementDataTables.masses.getOrNull(i)
            // A comma becomes a dot, so "24,3050" parses. A mass that is missing, unreadable or
            // not above zero becomes null, while the raw string is still kept.
            Element(i, symbols[i].trim(), names[i].trim(), i + 1, mass?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it > 0.0 }, mass)
        }
    }

    fun elements(): List<Element> = pool
}
