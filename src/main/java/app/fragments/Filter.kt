/*
 * Immutable value holding an icon, a dot color, a name and a pro-only flag.
 */
package app.fragments

data class Filter(val icons: Int, val dotColors: Int, val names: String, val isPro: Boolean)
