package garsafen.lorrovel.ui.main.nav

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import navigation.NavigationTab
import ui.navigation.SelectableNavItemView

/**
 * The launcher's bottom bar: one item per tab; tapping an item reports that tab's id.
 */
class NavigationBarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Keyed by tab id in insertion order. A duplicate id replaces the map entry, but both views
     * stay in the bar.
     */
    private val items = LinkedHashMap<Int, SelectableNavItemView>()
    private var selectedId: Int? = null
    var onTabSelected: (Int) -> Unit = {}

    fun setTabs(tabs: List<NavigationTab>) {
        removeAllViews()
        items.clear()
        // Cleared so the next select() highlights even the id that was selected before.
        selectedId = null
        for (tab in tabs) {
            val item = SelectableNavItemView(context)
            item.setImageResource(tab.icon)
            item.scaleType = ImageView.ScaleType.CENTER
            item.contentDescription = context.getString(tab.title)
            item.setLabelColor(ContextCompat.getColor(context, tab.color))
            item.setOnClickListener { onTabSelected(tab.id) }
            // Width 0 with weight 1 gives every item an equal share.
            addView(item, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            items[tab.id] = item
        }
    }

    fun select(id: Int) {
        // A repeated id is ignored. An unknown id clears the old highlight and highlights nothing.
        if (id == selectedId) return
        selectedId?.let { items[it]?.setItemSelected(false) }
        items[id]?.setItemSelected(true)
        selectedId = id
    }
}
