/*
 * Holds a term's title, description and position; passes item_terms_new to LayoutItem.
 */
package app.terms

import garsafen.lorrovel.R

class TermItem(
    val title: String,
    val description: CharSequence,
    val position: Int
) : LayoutItem(R.layout.item_terms_new)
