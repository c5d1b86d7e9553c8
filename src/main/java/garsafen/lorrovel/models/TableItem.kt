package garsafen.lorrovel.models

/**
 * One card of the Tables tab: id picks the table's screen, name and description are string
 * resources, preview and circle drawables, lineColor a colour; firebaseTableId names the table in
 * analytics, and a pro table opens the paywall for a free user.
 */
class TableItem(
    val id: Int,
    val name: Int,
    val description: Int,
    val preview: Int,
    val lineColor: Int,
    val circle: Int,
    val firebaseTableId: String,
    val isPro: Boolean
)
