/*
 * Inflates an about-screen item layout from a parent ViewGroup and a layout resource id, using the
 * parent's context. The companion holds one shared instance per item type, numbered 0 to 8 in the
 * same order as the kinds in AboutItemTypeMatcher.
 */
package app.about

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

class AboutItemInflater(arity: Int, private val kind: Int) : Lambda<View>(arity),
    Function2<ViewGroup, Int, View> {
    override fun invoke(p1: ViewGroup, p2: Int): View {
        // Passing false for attachToRoot means the parent only supplies layout params. The
        // returned view is not yet a child of p1, so adding it is left to the caller.
        val result0 = LayoutInflater.from(p1.context)
                .inflate(p2, p1, false)
        return result0
    }

    companion object {
        @JvmField
        val actionButtonInflater: AboutItemInflater = AboutItemInflater(2, 0)

        @JvmField
        val appDescriptionInflater: AboutItemInflater = AboutItemInflater(2, 1)

        @JvmField
        val bigHeaderInflater: AboutItemInflater = AboutItemInflater(2, 2)

        @JvmField
        val developerViewInflater: AboutItemInflater = AboutItemInflater(2, 3)

        @JvmField
        val flaskWowInflater: AboutItemInflater = AboutItemInflater(2, 4)

        @JvmField
        val headerInflater: AboutItemInflater = AboutItemInflater(2, 5)

        @JvmField
        val projectHelperInflater: AboutItemInflater = AboutItemInflater(2, 6)

        @JvmField
        val socialsInflater: AboutItemInflater = AboutItemInflater(2, 7)

        @JvmField
        val translateHelperInflater: AboutItemInflater = AboutItemInflater(2, 8)
    }
}
