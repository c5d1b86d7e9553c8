package app.elementlist

// Расширяем для иконок
class IconListItem(
    id: String,
    index: Int,
    title: String,
    val iconRes: Int,
    val colorRes: Int
) : ListItem(
    id, index, title, null, 0
)
