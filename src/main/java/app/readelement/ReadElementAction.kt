/*
 * Runs one element-viewer action picked by an integer code: 0 and 2 step to the previous or next
 * element, 1 returns the element-name array, 3 goes back, 4 opens the wiki article, and any other
 * code calls f0(0) on the binding's view cast to RecyclerView.
 */
package app.readelement

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.ReadElementActivity
import app.analytics.AnalyticsLogger
import app.tables.AtomicTypeData
import app.tables.ElectronConfigTable
import u7.IntentUtils

/**
 * The code is fixed per instance, and every branch returns Unit except code 1.
 */
class ReadElementAction(val activity: ReadElementActivity, val action: Int) : Function0<Any> {
    override fun invoke(): Any {
       when (action){
        0 -> {
    // Stops at the first element, so index 0 stays 0.
    if (activity.elementIndex > 0) {
        activity.elementIndex--
        activity.adapter.showElement(activity, activity.elementIndex)
        activity.updateElement()
        activity.elementIndex.toString()
    }
    return Unit
}
        1 -> {
    return activity.resources.getStringArray(R.array.element_name)
}
        2 -> {
      // Stops at the last name; with 118 names the index never passes 117.
      if (activity.elementIndex < activity.getElementNames().size - 1) {
        activity.elementIndex++
        activity.adapter.showElement(activity, activity.elementIndex)
        activity.updateElement()
        activity.elementIndex.toString()
    }
    return Unit
}
        3 -> {
    activity.onBackPressed()
    return Unit
}
        4 -> {
    // Opens the element's article on the mobile Wikipedia of the current language.
    activity.openWikiArticle()
    return Unit
}
        else -> {
      (activity.binding.e as RecyclerView).f0(0)
    return Unit
}
       }
    }
}
