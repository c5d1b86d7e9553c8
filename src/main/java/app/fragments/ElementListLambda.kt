/*
 * Serves as both of ElementListFragment's callbacks, chosen by id. Id 0 takes pro status from the
 * billing observer, stores it on the fragment and unlocks the spinner adapter. Any other id
 * handles an element click by logging it and starting ReadElementActivity with the index and the
 * current pro status.
 */
package app.fragments

import android.content.Intent
import garsafen.lorrovel.ui.ReadElementActivity
import app.analytics.AnalyticsLogger

class ElementListLambda(
    private val fragment: ElementListFragment,
    private val id: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (id) {

            // ------------------------------------------------------------------
            // 0) pro status observer
            // ------------------------------------------------------------------
            0 -> {
                val flag = p1 as Boolean
                fragment.proStatus = flag
                fragment.listSpinnerAdapter.unlocked = flag
                // notifyDataSetChanged() runs after unlocked is set, so the spinner redraws its
                // items with the new lock state.
                fragment.listSpinnerAdapter.notifyDataSetChanged()
                Unit
            }

            // ------------------------------------------------------------------
            // 1) onElementClick lambda
            // ------------------------------------------------------------------
            else -> {
                val index = p1 as Int

                // The logged number is one-based: a click at index 0 is logged as 1, while the
                // intent carries the zero-based index.
                AnalyticsLogger.logStartReadElement(
                    index + 1,
                    "fragment_list"
                )

                Intent(fragment.requireContext(), ReadElementActivity::class.java).apply {
                    putExtra("elementIndex", index)
                    putExtra("proStatus", fragment.proStatus)
                    fragment.startActivity(this)
                }

                Unit
            }
        }
    }
}
