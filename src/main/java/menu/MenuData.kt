package menu

/**
 * A row of the Other tab's list: colour and icon are resource ids; the last row has no divider.
 */
class MenuListData(
    val title: String,
    val subtitle: String,
    val color: Int,
    val icon: Int,
    val showDivider: Boolean,
    val onClick: () -> Any
)

/**
 * A tile of the Other tab's grid: figure is the faded picture behind it; showBadge shows "x4".
 */
class MenuTileData(
    val title: String,
    val color: Int,
    val icon: Int,
    val figure: Int,
    val showBadge: Boolean,
    val onClick: () -> Any
)
