/*
 * One chooser row; isPro and isHeader default to false when omitted.
 */
package app.fragments

data class PropertyModel2(val circle: Int, val color: Int, val name: String, val isPro: Boolean = false, val isHeader: Boolean = false)
