package app.ui.tabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import garsafen.lorrovel.R
import menu.MenuAction
import menu.MenuListData
import menu.MenuTileData

// The Other tab's screen, moved out of db/ComposeScreens.kt (MenuList is OtherTabScreen).

@Composable
fun InfoRow(data: MenuTileData) {
    // Top part of a tile: an icon in an accent-coloured circle, an optional badge at the far
    // right, and the title below. ItemGrid fixes the tile's height, so anything that does not fit
    // is cut off by the tile's clip.
    Column(
        Modifier.padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row {
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(colorResource(data.color)),
                contentAlignment = Alignment.Center
            ) {
                // The icon is tinted plain white whatever its own colours, so only the circle
                // carries the tile's accent.
                Image(
                    painter = painterResource(data.icon),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.always_white))
                )
            }

            // The weighted spacer takes all the free width in the row, which pushes the badge to
            // the right edge.
            Spacer(Modifier.weight(1f))

            // The badge text is always "x4". Only whether it shows comes from the data.
            if (data.showBadge) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(R.color.other_fragment2_item3))
                        .padding(horizontal = 8.dp)
                        .padding(vertical = 4.dp)
                ) {
                    MaterialText(
                        "x4",
                        color = colorResource(R.color.always_white),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        // Two lines with an ellipsis stop a long title from running past the tile's fixed height,
        // where it would be cut mid-line.
        MaterialText(
            data.title,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.white),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * One full-width list row: an icon circle, the title, and up to five subtitle lines. The whole
 * row, divider included, reacts to a click.
 */
@Composable
fun DetailRow(data: MenuListData) {
    // The click handler sits on the outer column, so the padding and the divider area respond as
    // well.
    Column(Modifier.clickable { data.onClick() }) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(vertical = 16.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(colorResource(data.color)),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(data.icon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.always_white))
                    )
                }

                Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                    MaterialText(
                        data.title,
                        color = colorResource(R.color.white),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The subtitle stops at five lines. No overflow is set, so further text is cut
                    // off without an ellipsis.
                    MaterialText(
                        data.subtitle,
                        color = colorResource(R.color.white),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 19.sp,
                        maxLines = 5
                    )
                }
            }
        }
        // The last list row passes false, so no divider is drawn under it.
        if (data.showDivider) HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.divider_color)
        )
    }
}

/**
 * The Other tab: the tile grid first, then the three list rows in the order built here. hasPremium
 * is passed as ItemGrid's isFree, so true selects the coloured tiles with actions 14 and 19..24.
 */
@Composable
fun OtherTabScreen(hasPremium: Boolean) {
    val context = LocalContext.current
    // The list is rebuilt on each recomposition. In this file each OtherTabAction code from 14 to
    // 29 is used exactly once: the grid takes 14..27 and these two rows take 28 and 29.
    val data = listOf(
        MenuListData(
            context.getString(R.string.dm_left4_1),
            context.getString(R.string.sett_grid_form2),
            R.color.other_fragment2_list_item0, R.drawable.ic_other2_list_sett,
            true, OtherTabAction(context, 28)
        ),
        MenuListData(
            context.getString(R.string.dm_left5),
            context.getString(R.string.sett_about),
            R.color.other_fragment2_list_item1, R.drawable.ic_other2_list_about,
            true, OtherTabAction(context, 29)
        ),
        MenuListData(
            context.getString(R.string.dm_left4),
            context.getString(R.string.share_friend),
            R.color.other_fragment2_list_item2, R.drawable.ic_other2_list_share,
            false,
            (MenuAction(context, 0))
        ),
    )

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The grid is the first lazy item, so it scrolls together with the list rows below it.
        item { ItemGrid(hasPremium) }
        items(data) { item ->
            DetailRow(item)
        }
    }
}

/**
 * Seven menu tiles in a fixed mosaic. The left third holds a tall tile above a regular one. The
 * right two thirds hold two pairs around one wide tile.
 */
@Composable
fun ItemGrid(isFree: Boolean) {
    val context = LocalContext.current
    // The empty start value is always replaced by one of the two branches below before any index
    // is read.
    var dm = emptyList<MenuTileData>()
    // Both branches build exactly seven tiles, because ItemGrid reads indices 0 through 6. The
    // true branch uses coloured icons and actions 14 and 19..24. The false branch uses lock
    // icons on most tiles and actions 25..27, 15..18.
    if (isFree) {
        dm = listOf(
            MenuTileData(
                context.getString(R.string.dm_left7),
                R.color.other_fragment2_item0, R.drawable.ic_other2_dict,
                R.drawable.other_fig0, false,
                OtherTabAction(context, 14)
            ),
            MenuTileData(
                context.getString(R.string.dm_left10),
                R.color.other_fragment2_item1, R.drawable.ic_other2_note,
                R.drawable.other_fig1, false,
                (OtherTabAction(context, 19))
            ),
            MenuTileData(
                context.getString(R.string.chem_reaction),
                R.color.other_fragment2_item2, R.drawable.ic_other2_react,
                R.drawable.other_fig2, false,
                (OtherTabAction(context, 20))
            ),
            MenuTileData(
                context.getString(R.string.calc_list_activity_name),
                R.color.other_fragment2_item3, R.drawable.ic_other2_calc,
                R.drawable.other_fig3, true,
                (OtherTabAction(context, 21))
            ),
            MenuTileData(
                context.getString(R.string.menu_tab4_1),
                R.color.other_fragment2_item4, R.drawable.ic_tab4, R.drawable.other_fig4,
                false, OtherTabAction(context, 22)
            ),
            MenuTileData(
                context.getString(R.string.qr_name),
                R.color.other_fragment2_item5, R.drawable.ic_other2_qr,
                R.drawable.other_fig5, false, OtherTabAction(context, 23)
            ),
            MenuTileData(
                "Academy", R.color.academy_property_color1, R.drawable.ic_academy_hat,
                R.drawable.other_fig6, false, OtherTabAction(context, 24)
            ),
        )
    } else {
        // Only indices 3 and 6 keep their own colour and icon. The other five share the pro colour
        // and the orange lock icon.
        dm = listOf(
            MenuTileData(
                context.getString(R.string.dm_left7),
                R.color.other_fragment2_item_pro, R.drawable.ic_lock_orange,
                R.drawable.other_fig0, false, OtherTabAction(context, 25)
            ),
            MenuTileData(
                context.getString(R.string.dm_left10),
                R.color.other_fragment2_item_pro,
                R.drawable.ic_lock_orange,
                R.drawable.other_fig1, false,
                (OtherTabAction(context, 26))
            ),
            MenuTileData(
                context.getString(R.string.chem_reaction),
                R.color.other_fragment2_item_pro,
                R.drawable.ic_lock_orange,
                R.drawable.other_fig2, false,
                (OtherTabAction(context, 27))
            ),
            MenuTileData(
                context.getString(R.string.calc_list_activity_name),
                R.color.other_fragment2_item3, R.drawable.ic_other2_calc,
                R.drawable.other_fig3, true,
                (OtherTabAction(context, 15))
            ),
            MenuTileData(
                context.getString(R.string.menu_tab4_1),
                R.color.other_fragment2_item_pro,
                R.drawable.ic_lock_orange,
                R.drawable.other_fig4, false,
                (OtherTabAction(context, 16))
            ),
            MenuTileData(
                context.getString(R.string.qr_name),
                R.color.other_fragment2_item_pro,
                R.drawable.ic_lock_orange,
                R.drawable.other_fig5, false, OtherTabAction(context, 17)
            ),
            MenuTileData(
                "Academy", R.color.academy_property_color1, R.drawable.ic_academy_hat,
                R.drawable.other_fig6, false, OtherTabAction(context, 18)
            ),
        )
    }

    // Both values also size the tall tile and the column heights, so changing one reshapes the
    // whole mosaic, not just the regular tiles.
    val itemHeight = 120.dp
    val spacing = 4.dp

    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(bottom = 8.dp)
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // List order is not screen order. Index 4 is the tall tile and 5 sits below it. 0 and 1
        // form the top pair, 2 is the wide tile, and 3 and 6 form the bottom pair.
        Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
            // Left column: one tall tile above a regular one
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(spacing)) {
                // The tall tile is two rows high plus one gap: 120 * 2 + 4 = 244 dp. This
                // keeps it aligned with the two stacked tiles beside it.
                MenuItem(dm[4], Modifier.fillMaxWidth().height(itemHeight * 2 + spacing))
                MenuItem(dm[5], Modifier.fillMaxWidth().height(itemHeight))
            }

            // The right column has weight 2, so it is twice as wide as the left one. Each of
            // its paired tiles matches the left tile's width, apart from the gaps.
            Column(Modifier.weight(2f), verticalArrangement = Arrangement.spacedBy(spacing)) {
                Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
                    MenuItem(dm[0], Modifier.weight(1f).height(itemHeight))
                    MenuItem(dm[1], Modifier.weight(1f).height(itemHeight))
                }
                // The wide tile spans the full right column. The right column is 3 × 120 + 2 × 4 =
                // 368 dp and the left is 244 + 4 + 120 = 368 dp, so both columns end level.
                MenuItem(dm[2], Modifier.fillMaxWidth().height(itemHeight))
                Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
                    MenuItem(dm[3], Modifier.weight(1f).height(itemHeight))
                    MenuItem(dm[6], Modifier.weight(1f).height(itemHeight))
                }
            }
        }
    }
}

/**
 * One grid tile: a dark rounded card with a thin border, a faded figure on the right, an accent
 * glow from the top-left corner, and the InfoRow on top. A click anywhere on it calls
 * data.onClick.
 */
@Composable
fun MenuItem(data: MenuTileData, modifier: Modifier) {
    // The accent colour tints both the figure and the glow.
    val accent = colorResource(data.color)
    // The radial gradient takes its radius in pixels, so the 130 dp are converted through the
    // current density.
    val glowRadius = with(LocalDensity.current) { 130.dp.toPx() }
    // Clip comes before background and clickable, so the fill and the ripple both keep the rounded
    // corners. The border is drawn with the same 8 dp shape.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.other_fragment2_dark_item))
            .border(
                width = 1.dp,
                color = colorResource(R.color.other_fragment2_divider),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable { data.onClick() }
    ) {
        // The children of this box are stacked in the order written, each over the previous one.
        Box {
            // The decorative figure is drawn at 15% opacity and pushed 50 dp to the right. The
            // tile's rounded clip cuts off whatever spills past its edge.
            Row(Modifier.alpha(0.15f)) {
                // The weighted spacer fills the row and pushes the figure box to the tile's right
                // edge before its 50 dp offset.
                Spacer(Modifier.weight(1f))
                Box {
                    Image(
                        painter = painterResource(data.figure),
                        contentDescription = null,
                        modifier = Modifier
                            .offset(x = 50.dp)
                            .width(120.dp)
                            .height(120.dp),
                        colorFilter = ColorFilter.tint(accent)
                    )
                    // The overlay fades from the tile colour to transparent across the
                    // figure's left part, so the figure blends into the tile.
                    Box(
                        Modifier
                            .width(60.dp)
                            .height(120.dp)
                            .offset(x = 50.dp)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        colorResource(R.color.other_fragment2_dark_item).copy(alpha = 1f),
                                        colorResource(R.color.other_fragment2_dark_item).copy(alpha = 0f)
                                    )
                                )
                            )
                    )
                }
            }

            // Accent glow from the top-left corner
            Box(
                Modifier
                    .size(200.dp)
                    .background(
                        Brush.radialGradient(
                            listOf(accent.copy(alpha = 0.6f), Color.Transparent),
                            center = Offset(0f, 0f),
                            radius = glowRadius
                        )
                    )
            )

            // InfoRow is drawn last so that it sits above the figure and the glow.
            InfoRow(data)
        }
    }
}
