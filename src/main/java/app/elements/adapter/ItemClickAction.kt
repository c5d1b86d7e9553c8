package app.elements.adapter

import android.content.Intent

import app.analytics.AnalyticsLogger
import app.util2.AnimatedHolder

import compare.CompareActivityBinding

import intents.IntentUtils

import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall

import navigation.Navigator

/**
 * Click handler keyed by actionType: 0 opens the paywall from an ElementViewHolder2 of type 1, any
 * other value opens an element from an ElementViewHolder.
 */
class ItemClickAction(val holder: BaseViewHolder, val actionType: Int) : () -> Unit {

    override fun invoke() {
        val b = holder
        when(actionType) {

            0 -> {
                ((b as ElementViewHolder2).binding as AnimatedHolder).root.context.apply {
                    val intent = Intent(this, Paywall::class.java)
                    // The paywall is told it was opened from "pw_read".
                    IntentUtils.fillArguments(intent, arrayOf("activityName" to "pw_read"))
                    startActivity(intent)
                }
            }


            else -> {
                b as ElementViewHolder
                // Analytics uses a 1-based element number, while navigation below uses the 0-based
                // position.
                AnalyticsLogger.logElement(b.listener.position.plus(1), "spectre")
                val context = (b.binding as CompareActivityBinding).root.context
                Navigator.openElement(context, b.listener.position)
            }
        }
    }

}
