package app.terms

import android.content.Intent
import android.view.View
import app.store.q_2
import app.lazy.o_2
import java.util.ArrayList
import garsafen.lorrovel.pro.terms.ReadTermActivity
import garsafen.lorrovel.pro.terms.TermsActivity

class TermSearchListener(
    val activity: TermsActivity,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val above = o_2.a

        when (kind) {
            0 -> {
                val s = p1 as String

                garsafen.lorrovel.R(
                    Intent(activity, ReadTermActivity::class.java).putExtra("PARAM_NAME", s),
                    null
                )
            }
            else -> {
                val s = p1 as String

                val df = activity.dataFactory
                val description = df.c as Array<String>
                val title = df.b as Array<String>
                val newItems = df.f as ArrayList<Any?>

                // An empty query restores the full list via t and never shows the empty-state
                // view.
                val ifEmptyResult = if (s.isEmpty()) {
                    df.t()
                    false
                } else {
                    // The old contents are copied before clearing, so the diff callback receives
                    // both versions.
                    val oldItems = ArrayList(newItems)
                    newItems.clear()
                    val positions = df.d as IntArray
                    var j = 0
                    val size = title.size
                    while (j < size) {
                        // A term matches when either its title or its description matches the
                        // query. The title, description and positions arrays are read in parallel
                        // by index.
                        if (vj.b_2.a(title[j], s) || vj.b_2.a(description[j], s)) {
                            newItems.add(
                                TermItem(title[j], description[j], q_2.o(positions[j]))
                            )
                        }
                        j++
                    }
                    (df.g as (Any?, Any?) -> Unit).invoke(oldItems, newItems)
                    newItems.isEmpty()
                }

                val df2 = activity.binding
                // The empty-state view shows only when a non-empty query matched nothing.
                df2.c.visibility = if (ifEmptyResult) View.VISIBLE else View.GONE
            }
        }
        return above
    }

}
