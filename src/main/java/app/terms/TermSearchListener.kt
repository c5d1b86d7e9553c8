/*
 * Handles a string from TermsActivity and returns Unit. Kind 0 opens ReadTermActivity with the
 * string as the PARAM_NAME extra; any other kind refilters the activity's items, reports the old
 * and new lists to onDiff and shows noDataTv only when a non-empty query matches nothing.
 */
package app.terms

import android.content.Intent
import android.view.View
import java.util.ArrayList
import garsafen.lorrovel.pro.terms.ReadTermActivity
import garsafen.lorrovel.pro.terms.TermsActivity

class TermSearchListener(
    val activity: TermsActivity,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val above = Unit

        when (kind) {
            0 -> {
                val s = p1 as String

                activity.startActivity(
                    Intent(activity, ReadTermActivity::class.java).putExtra("PARAM_NAME", s)
                )
            }
            else -> {
                val s = p1 as String

                val df = activity
                val description = df.descriptions
                val title = df.titles
                val newItems = df.items

                // An empty query calls showAll instead and sets noDataTv to GONE.
                val ifEmptyResult = if (s.isEmpty()) {
                    df.showAll()
                    false
                } else {
                    // The copy is taken before clear so that onDiff receives the previous
                    // contents.
                    val oldItems = ArrayList(newItems)
                    newItems.clear()
                    val positions = df.circles
                    var j = 0
                    val size = title.size
                    while (j < size) {
                        // Case is ignored, so "ac" matches "Acid". Descriptions and circles are
                        // indexed by j, so they must be at least as long as titles.
                        if (title[j].contains(s, true) || description[j].contains(s, true)) {
                            newItems.add(
                                TermItem(title[j], description[j], positions[j])
                            )
                        }
                        j++
                    }
                    df.onDiff(oldItems, newItems)
                    newItems.isEmpty()
                }

                val df2 = activity.binding
                df2.noDataTv.visibility = if (ifEmptyResult) View.VISIBLE else View.GONE
            }
        }
        return above
    }

}
