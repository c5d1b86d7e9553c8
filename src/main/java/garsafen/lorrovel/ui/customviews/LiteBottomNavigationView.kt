/*
 * Builds a bottom tab bar in code from a fixed list of five menu items. Each item gets an icon, a
 * text label and an invisible click area, and a single ConstraintSet then chains the icons, and
 * separately the click areas, across the parent. Views are found again only through ids derived
 * from the item id, so the offsets used when adding views and when constraining them must stay in
 * step. Tapping an unselected area reports its id to the registered callback, shrinks the old
 * label to 1 pixel, grows the new one and moves the selection. Setting selectedItemId
 * programmatically runs through that same click path.
 */
package garsafen.lorrovel.ui.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import garsafen.lorrovel.R
import garsafen.lorrovel.extensions.clicks
import garsafen.lorrovel.extensions.require

import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.view

/**
 * A ConstraintLayout that adds all of its tab views during construction; the JvmOverloads
 * constructor lets it be inflated from XML with only a context and attributes.
 */
class LiteBottomNavigationView @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(c, attrs, defStyle) {

    /**
     * Ids must stay consecutive, because applyConstraints finds neighbours as item.id ± 1, and
     * after the 1000 and 100000 offsets the derived ids must not collide.
     */
    private val menuItems: List<MenuItem> = listOf(
        MenuItem(
            id = 1,
            title = R.string.menu_tab1,
            icon = R.drawable.ic_tab1
        ),
        MenuItem(
            id = 2,
            title = R.string.menu_tab2,
            icon = R.drawable.ic_tab2
        ),
        MenuItem(
            id = 3,
            title = R.string.menu_tab3,
            icon = R.drawable.ic_tab3
        ),
        MenuItem(
            id = 4,
            title = R.string.menu_tab4,
            icon = R.drawable.ic_tab4
        ),
        MenuItem(
            id = 5,
            title = R.string.menu_tab5,
            icon = R.drawable.ic_tab5
        )
    )

    /**
     * Full label height in pixels; an unselected label is held at 1 pixel instead.
     */
    private val selectedLabelHeight = dip(22)
    /**
     * Starts at the first item while every isSelected flag is still false; the click handler reads
     * it to find which label to collapse.
     */
    private var selectedItem = menuItems[0]
    /**
     * Does nothing until setOnItemSelected replaces it.
     */
    private var onItemSelected: (Int) -> Unit = {}

    init {
        h.a.a.h_2.b(this, dip(4))
        // Views are added in list order, before the constraints that refer to their ids.
        menuItems.forEach { addMenuItemView(it) }
        applyConstraints()
    }

    // Label ids are the item id + 1000, click area ids are the item id + 100000
    private fun addMenuItemView(item: MenuItem) {
        val icon = VectorDrawableCompat.create(resources, item.icon, context.theme)

        //Views
        imageView {
            // A width of 0 lets the horizontal chain decide how wide each icon is.
            id = item.id
            layoutParams = ConstraintLayout.LayoutParams(0, h.a.a.g_2.b())
            setImageDrawable(icon)
        }
        val iconLabel = textView {
            id = item.id + 1000
            // In ConstraintLayout a height of 0 means match-constraint, so a collapsed label uses
            // 1 pixel instead.
            layoutParams = ConstraintLayout.LayoutParams(
                h.a.a.g_2.b(),
                if (item.isSelected) selectedLabelHeight else 1
            )
            textColorResource = R.color.white
            setText(item.title)
        }
        view {
            id = item.id + 100000
            // A 0 by 0 size means the click area takes its size from its constraints: the full
            // parent height and its slot in the click-area chain.
            layoutParams = ConstraintLayout.LayoutParams(0, 0)

            //Listeners
            clicks {
                // Tapping the current item does nothing, so the callback fires only when the
                // selection changes.
                if (!item.isSelected) {
                    onItemSelected(item.id)
                    // The old label is looked up by derived id. For example, moving from item 2 to
                    // item 4 collapses view 1002 and grows 1004, which is iconLabel here.
                    this@LiteBottomNavigationView.findViewById<TextView>(selectedItem.id + 1000)
                        .animateLabelHeight(true)
                    iconLabel.animateLabelHeight(false)

                    // The flags and selectedItem change only after the lookup above, so that
                    // lookup still finds the previous selection.
                    selectedItem.isSelected = false
                    item.isSelected = true
                    selectedItem = item
                }

            }
        }
    }

    /**
     * Animates the label height over 200 ms, from selectedLabelHeight down to 1 when hiding and
     * from 1 up to selectedLabelHeight otherwise.
     */
    private fun TextView.animateLabelHeight(hide: Boolean) =
        ValueAnimator.ofInt(
            *(if (hide) {
                intArrayOf(
                    selectedLabelHeight,
                    1
                )
            } else {
                intArrayOf(
                    1,
                    selectedLabelHeight
                )
            })
        ).apply {
            // Each frame writes the value into layoutParams and calls requestLayout, so the
            // constraints are solved again with the new height.
            addUpdateListener { layoutParams.height = it.animatedValue as Int; requestLayout() }
            duration = 200
        }.start()

    /**
     * Builds the constraints for every item in one ConstraintSet, which is applied to this layout
     * at the end.
     */
    private fun applyConstraints() {
        ConstraintSet()
            .apply {
                //Config
                j(this@LiteBottomNavigationView)

                //Side effects
                menuItems.forEachIndexed { i, item ->
                    //Constraints
                    connect(
                        item.id,
                        TOP,
                        PARENT_ID,
                        TOP
                    )
                    // The icon's bottom is tied to the label's top and the label's top to the
                    // icon's bottom, so the two form a vertical pair between the parent's top and
                    // bottom.
                    connect(
                        item.id,
                        BOTTOM,
                        item.id + 1000,
                        TOP
                    )
                    // Together with the bottom link below, this makes the click area span the
                    // parent's full height.
                    connect(
                        item.id + 100000,
                        TOP,
                        PARENT_ID,
                        TOP
                    )
                    connect(
                        item.id + 100000,
                        BOTTOM,
                        PARENT_ID,
                        BOTTOM
                    )
                    n(
                        item.id + 1000,
                        false
                    )
                    connect(
                        item.id + 1000,
                        TOP,
                        item.id,
                        BOTTOM
                    )
                    connect(
                        item.id + 1000,
                        BOTTOM,
                        PARENT_ID,
                        BOTTOM
                    )
                    // Matching both horizontal edges centres the label under its icon.
                    connect(
                        item.id + 1000,
                        START,
                        item.id,
                        START
                    )
                    connect(
                        item.id + 1000,
                        END,
                        item.id,
                        END
                    )

                    G(item.id, 2)

                    // Index 0 is tested before lastIndex, so the first item always gets the
                    // first-item wiring.
                    when (i) {
                        0 -> {
                            //first
                            connect(
                                item.id,
                                START,
                                PARENT_ID,
                                START
                            )
                            // The neighbour is found as id + 1: icon 1 ends at icon 2, and click
                            // area 100001 ends at 100002.
                            connect(
                                item.id,
                                END,
                                item.id + 1,
                                START
                            )
                            connect(
                                item.id + 100000,
                                START,
                                PARENT_ID,
                                START
                            )
                            connect(
                                item.id + 100000,
                                END,
                                item.id + 100000 + 1,
                                START
                            )
                        }
                        // With five items this branch is i = 4, the item with id 5, whose icon and
                        // click area end at the parent.
                        menuItems.lastIndex -> {
                            connect(
                                item.id,
                                START,
                                item.id - 1,
                                END
                            )
                            connect(
                                item.id,
                                END,
                                PARENT_ID,
                                END
                            )
                            connect(
                                item.id + 100000,
                                START,
                                item.id + 100000 - 1,
                                END
                            )
                            connect(
                                item.id + 100000,
                                END,
                                PARENT_ID,
                                END
                            )

                        }
                        else -> {
                            // Middle items link both ways. For example, item 3 links to icons 2
                            // and 4 and to click areas 100002 and 100004.
                            connect(
                                item.id,
                                START,
                                item.id - 1,
                                END
                            )
                            connect(
                                item.id,
                                END,
                                item.id + 1,
                                START
                            )
                            connect(
                                item.id + 100000,
                                START,
                                item.id + 100000 - 1,
                                END
                            )
                            connect(
                                item.id + 100000,
                                END,
                                item.id + 100000 + 1,
                                START
                            )
                        }
                    }
                }

                //Result
                d(this@LiteBottomNavigationView)
            }
    }

    /**
     * Replaces the callback, so only one listener is held at a time.
     */
    fun setOnItemSelected(userOnItemSelected: (Int) -> Unit) {
        this.onItemSelected = userOnItemSelected
    }

    /**
     * Reading returns the current item's id; writing expects the id of one of the menu items.
     */
    var selectedItemId: Int
        get() = selectedItem.id
        set(id) {
            require("selectedItemId", id)
            // Selecting works by clicking the item's click area, so the same handler runs as for a
            // user tap, including the callback; passing the id that is already selected changes
            // nothing.
            this.findViewById<View>(id + 100000)
                .performClick()
        }

    /**
     * isSelected is mutable because the click handler flips it; title and icon hold resource ids.
     */
    private data class MenuItem(
        val id: Int,
        val title: Int,
        val icon: Int,
        var isSelected: Boolean = false
    )

    companion object
}
