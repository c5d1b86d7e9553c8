/*
 * Click handler that holders pass as a function. Type 0 opens the paywall activity from a
 * PairBinding row; any other type logs a click and opens the element at the holder's listener
 * position.
 */
package app.elements.adapter

import android.content.Intent

import app.analytics.AnalyticsLogger
import app.rows.IconRowBinding
import app.util2.PairBinding

import androidx.core.os.bundleOf

import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall

import navigation.Navigator

class ItemClickAction(val holder: BaseViewHolder, val actionType: Int) : () -> Unit {

    override fun invoke() {
        val b = holder
        when(actionType) {

            0 -> {
                ((b as ElementViewHolder2).binding as PairBinding).root.context.apply {
                    val intent = Intent(this, Paywall::class.java)
                    intent.putExtras(bundleOf("activityName" to "pw_read"))
                    startActivity(intent)
                }
            }


            else -> {
                // These casts throw ClassCastException if the holder or binding is of another
                // class. The log gets the one-based position, and navigation gets the zero-based
                // one.
                b as ElementViewHolder
                AnalyticsLogger.logReadElementClick(b.listener.position.plus(1), "spectre")
                val context = (b.binding as IconRowBinding).root.context
                Navigator.openElement(context, b.listener.position)
            }
        }
    }

}
