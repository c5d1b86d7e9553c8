/*
 * Holds one row's fields; only flags is mutable and it defaults to 3.
 */
package app.elementlist

open class ListItem(
    val id: String,
    val index: Int,
    val title: String,
    val subtitle: String?,
    var flags: Int = 3,
    val checked: Boolean = false,
    val analyticsName: String = "",
    val analyticsSection: String = ""
)
