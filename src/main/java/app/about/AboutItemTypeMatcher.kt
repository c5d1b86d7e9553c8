/*
 * Tests whether a list item is one AboutAppModel subtype, chosen by kind. The list and position
 * arguments are never consulted.
 */
package app.about

import kotlin.jvm.internal.Lambda
import garsafen.lorrovel.models.AboutAppModel

class AboutItemTypeMatcher(arity: Int, private val kind: Int) : Lambda<Boolean>(arity),
    Function3<Any?, List<*>, Int, Boolean> {
    override fun invoke(
        p1: Any?,
        p2: List<*>,
        p3: Int
    ): Boolean {
        // Kinds 0 to 7 map to subtypes in order. Any other kind, such as 8 or -1, falls through to
        // the TranslateHelper test.
        return when (kind) {
            0 -> p1 is AboutAppModel.ActionButton

            1 -> p1 is AboutAppModel.AppDescription

            2 -> p1 is AboutAppModel.BigHeader

            3 -> p1 is AboutAppModel.DeveloperView

            4 -> p1 is AboutAppModel.FlaskWow

            5 -> p1 is AboutAppModel.Header

            6 -> p1 is AboutAppModel.ProjectHelper

            7 -> p1 is AboutAppModel.Socials

            else -> p1 is AboutAppModel.TranslateHelper
        }
    }
}
