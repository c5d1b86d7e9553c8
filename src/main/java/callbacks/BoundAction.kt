package callbacks

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.a1_2
import app.analytics.AnalyticsLogger
import app.elementlist.ListItem
import app.elements.adapter.ElementViewHolder
import elements.ElementKinds
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall

/**
 * The tap on a locked row of the element page (app/dispatch3/TaskRunner.kt, its last case, moved
 * here with its lines): [firstArg] is the row's holder, [secondArg] its item.
 */
class BoundAction(val taskId: Int, val firstArg: Any?, val secondArg: Any?) : () -> Unit {

    override fun invoke() = openReadPaywall()

    private fun openReadPaywall() {
        val holder = firstArg as ElementViewHolder
        val item = secondArg as ListItem
        val context = ((holder.binding as a1_2).b as RelativeLayout).context
        val intent = Intent(context, Paywall::class.java)
        // The paywall is told which screen opened it.
        intent.putExtras(bundleOf("activityName" to "pw_read"))
        context.startActivity(intent)

        val itemId = item.id
        val itemName = item.analyticsName
        val sectionName = item.analyticsSection
        // Analytics uses the one-based element number under both keys.
        val elementNumber = holder.listener.position + 1
        val bundle = Bundle()
        bundle.putString("read_click_pro_item_activity", "read_element")
        bundle.putString("read_click_pro_item_id", itemId)
        bundle.putString("read_click_pro_item_name", itemName)
        bundle.putString("read_click_pro_section", sectionName)
        bundle.putInt("read_click_pro_element_id", elementNumber)
        bundle.putInt("element_id", elementNumber)
        bundle.putString("element_kind", ElementKinds.kindName(elementNumber))
        AnalyticsLogger.logEvent(bundle, "read_click_pro_item")
    }
}
