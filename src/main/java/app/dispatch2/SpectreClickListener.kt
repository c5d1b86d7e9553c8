/*
 * Handles a click in the compare screen by logging an element position plus one under "spectre"
 * and then opening that element. Type 0 reads the position from owner.callback.spanCount, and any
 * other type reads it from spanSize.
 */
package app.dispatch2

import android.view.View
import app.analytics.AnalyticsLogger
import navigation.Navigator
import viewbinding.CompareActivityBinding

class SpectreClickListener(val owner:ElementHolder, val type: Int): View.OnClickListener {
    override fun onClick(v: View) {

        if (type==0) {
            AnalyticsLogger.logCompareElementClick(
                owner.callback.spanCount+1, "spectre"
            )
            // The cast throws ClassCastException if the owner holds another binding type.
            Navigator.openElement(
                (owner.binding as CompareActivityBinding).root.context,
                owner.callback.spanCount
            )

        }else {
            AnalyticsLogger.logCompareElementClick(
                owner.callback.spanSize+1, "spectre"
            )
            Navigator.openElement(
                (owner.binding as CompareActivityBinding).root.context,
                owner.callback.spanSize
            )
        }
    }
}
