/*
 * Receives RecyclerView scroll callbacks for several screens, with kind choosing both the cast
 * applied to target and which callback does any work. For kinds 0 to 2, only onScrollStateChanged
 * acts: it copies the result of M0() from the list's LinearLayoutManager into a view-model field.
 * Kind 3 forwards every scroll to ReadElementActivity.updateScrollState. Kind 4 recomputes
 * vertical and horizontal values on an s_2 object and then calls its l with 0 or 1. Any other
 * kind, and the unused callback for each kind, does nothing.
 */
package app.periodic.dispatch

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragments.ElementListFragment
import app.fragments.SearchListFragment
import kotlin.math.min
import garsafen.lorrovel.pro.isotope.IsotopeActivity
import garsafen.lorrovel.ui.ReadElementActivity
import app.gesture.s_2

// kind selects which owner gets its scroll position saved or its scrollbars updated
class ScrollTracker(
    val target: Any,
    val kind: Int,
) : RecyclerView.OnScrollListener() {
        /**
         * The value is written only at SCROLL_STATE_IDLE, that is, once scrolling stops. target
         * must be the type named in the branch and the list must use a LinearLayoutManager, or the
         * casts throw.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (kind) {
                0 -> {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        (target as IsotopeActivity).viewModel.isotopeFirstVisible =
                            (recyclerView.layoutManager as LinearLayoutManager).M0()
                    }
                }

                1 -> {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        (target as ElementListFragment).viewModel.elementFirstVisible =
                            (recyclerView.layoutManager as LinearLayoutManager).M0()
                    }
                }

                2 -> {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        (target as SearchListFragment).viewModel.searchFirstVisible =
                            (recyclerView.layoutManager as LinearLayoutManager).M0()
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            when (kind) {
                3 -> {
                    val activity = target as ReadElementActivity
                    activity.updateScrollState()
                }

                4 -> {
                    val scroller = target as s_2
                    // Offsets come from the RecyclerView that fired the callback, while the ranges
                    // below come from scroller.s.
                    val horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                    val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                    val originalSize = scroller.a
                    val verticalScrollRange = scroller.s.computeVerticalScrollRange()
                    val verticalTrackSize = scroller.r
                    // An axis flag is set only when the content range exceeds the track size and
                    // that size is at least a. A short list, or a track smaller than a, leaves the
                    // flag false.
                    scroller.t =
                        verticalScrollRange - verticalTrackSize > 0 && verticalTrackSize >= originalSize
                    val horizontalScrollRange = scroller.s.computeHorizontalScrollRange()
                    val horizontalTrackSize = scroller.q
                    scroller.u =
                        horizontalScrollRange - horizontalTrackSize > 0 && horizontalTrackSize >= originalSize
                    val scrollerVisible = scroller.t || scroller.u
                    if (scrollerVisible) {
                        // Thumb position and length scale with the visible share of the content
                        if (scroller.t) {
                            val verticalVisibleRange = verticalTrackSize.toFloat()
                            // Example: r = 1000, range 4000 and offset 600 give l = (500 + 600) *
                            // 1000 / 4000 = 275 and k = min(1000, 1000 * 1000 / 4000) = 250.
                            scroller.l =
                                ((verticalVisibleRange / 2f + verticalScrollOffset) * verticalVisibleRange / verticalScrollRange).toInt()
                            scroller.k = min(
                                verticalTrackSize,
                                verticalTrackSize * verticalTrackSize / verticalScrollRange
                            )
                        }
                        if (scroller.u) {
                            val horizontalVisibleRange = horizontalTrackSize.toFloat()
                            scroller.o =
                                ((horizontalVisibleRange / 2f + horizontalScrollOffset) * horizontalVisibleRange / horizontalScrollRange).toInt()
                            scroller.n = min(
                                horizontalTrackSize,
                                horizontalTrackSize * horizontalTrackSize / horizontalScrollRange
                            )
                        }
                        // l(1) runs only while v is 0 or 1. l(0) runs only when neither axis is
                        // flagged and v is not already 0.
                        val state = scroller.v
                        if (state == 0 || state == 1) {
                            scroller.l(1)
                        }
                    } else if (scroller.v != 0) {
                        scroller.l(0)
                    }
                }
            }
        }
    }
