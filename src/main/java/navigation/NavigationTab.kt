package navigation

import garsafen.lorrovel.R

/**
 * One tab of the launcher's bottom bar: its id, title, icon and colour.
 */
data class NavigationTab(val id: Int, val title: Int, val icon: Int, val color: Int)

/**
 * Builds a new list on each call, always these five tabs in this order; the fourth tab takes the
 * free icon and free colour resources.
 */
fun getNavigationTabs(): List<NavigationTab> {
    // Ids run 0, 1, 2, 4, 5, so an id is not the tab's position in this list.
    return listOf(
        NavigationTab(
            0,
            R.string.menu_tab1,
            R.drawable.ic_tab1,
            R.color.navigation_item1
        ),
        NavigationTab(
            1,
            R.string.menu_tab2,
            R.drawable.ic_tab2,
            R.color.navigation_item2
        ),
        NavigationTab(
            2,
            R.string.menu_tab3,
            R.drawable.ic_tab3,
            R.color.navigation_item3
        ),
        NavigationTab(
            4,
            R.string.menu_tab4,
            R.drawable.ic_tab4_free,
            R.color.navigation_item4_free
        ),
        NavigationTab(
            5,
            R.string.menu_tab5,
            R.drawable.ic_tab5,
            R.color.navigation_item5
        )
    )
}
