/*
 * Draws a rounded dark bar holding one equal-width tab per RoundingMode2 entry, each styled from a
 * GasTabItemModel built from resources. Selection is not stored here: the caller passes
 * selectedTab in, and each tab compares it with its own id to choose its fill and text color. A
 * click reports that id through onTabSelected, so the caller must update selectedTab for the
 * highlight to move.
 */
package ideal.gas.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import garsafen.lorrovel.R

// Render a single tab item
@Composable
fun renderTab(
    id: RoundingMode2,
    tabData: GasTabItemModel,
    selectedTab: RoundingMode2,
    onTabSelected: (RoundingMode2) -> Unit,
    modifier: Modifier,
) {
    // Tab styling
    val isSelected = selectedTab == id
    // The same 4 dp serves as vertical inset, clip radius, column spacing and text side padding,
    // so changing it changes all four. The selected fill is the tab color at 75% alpha, clipped to
    // these corners, while an unselected tab stays transparent so the bar's dark background shows
    // through.
    val cornerRadius = 4.dp

    // Render tab
    Box(
        modifier = modifier
            .fillMaxHeight()
            .padding(vertical = cornerRadius)
            .clip(RoundedCornerShape(cornerRadius))
            .background(
                color = if (isSelected)
                    tabData.color.copy(alpha = 0.75f)
                else
                    Color.Transparent,
                shape = RectangleShape,
            )
            .clickable { onTabSelected(id) },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(cornerRadius),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both colors are resolved on every composition
            val selectedColor = colorResource(R.color.always_white)
            val unselectedColor = colorResource(R.color.white)
            // The label color follows isSelected, while font size, weight and alignment stay the
            // same in both states.
            Text(
                text = tabData.name,
                modifier = Modifier.padding(horizontal = cornerRadius),
                color =
                    if (isSelected)
                        selectedColor
                    else
                        unselectedColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

// Render tab row
@Composable
fun renderTabRow(
    selectedTab: RoundingMode2,
    onTabSelected: (RoundingMode2) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Tab item models
    val tabItems = listOf(
        GasTabItemModel(
            color = colorResource(R.color.pro2_vs_icon2),
            name = stringResource(R.string.ideal_gas_calc_tab0),
        ),
        GasTabItemModel(
            color = colorResource(R.color.pro2_list_color2),
            name = stringResource(R.string.ideal_gas_calc_tab1),
        ),
        GasTabItemModel(
            color = colorResource(R.color.pro2_vs_icon1),
            name = stringResource(R.string.ideal_gas_calc_tab2),
        ),
        GasTabItemModel(
            color = colorResource(R.color.pro2_vs_icon0),
            name = stringResource(R.string.ideal_gas_calc_tab3),
        ),
    )

    // Render tabs
    val shape = RoundedCornerShape(8.dp)
    // Modifier order matters: the 8 dp padding sits outside the clip so the bar is inset from the
    // edges, the background fills the clipped shape, and the 4 dp inner padding keeps tabs off the
    // bar's rounded ends. Tabs fill the 48 dp height minus 4 dp top and bottom, so a selected fill
    // is 40 dp tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 8.dp)
            .clip(shape)
            .background(
                color = colorResource(R.color.dark2),
                shape = RectangleShape,
            )
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Each tab takes weight 1 with fill true, so all tabs share the width equally and
        // SpaceEvenly has no leftover space to spread.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Tab models are matched by index, so entry 2 gets the third model. RoundingMode2 must
            // have no more than four entries, or tabItems[tabIndex] throws
            // IndexOutOfBoundsException, and a model with no matching entry is never shown.
            RoundingMode2.entries.forEachIndexed { tabIndex, tabItem ->
                // Add tab
                renderTab(
                    id = tabItem,
                    tabData = tabItems[tabIndex],
                    selectedTab = selectedTab,
                    onTabSelected = onTabSelected,
                    modifier = Modifier.weight(1f, true),
                )
            }
        }
    }
}
