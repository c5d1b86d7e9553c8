package app.dispatch2

import android.content.Intent
import androidx.core.os.bundleOf
import app.analytics.AnalyticsLogger
import app.elements.adapter.ElementViewHolder2
import app.tables.AtomicTypeData
import app.util2.ButtonBinding
import com.google.android.material.button.MaterialButton
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.isotope.IsotopeActivity
import garsafen.lorrovel.pro.isotope.IsotopesForCurrentElementActivity

/**
 * The isotopes button under the element page's cards (app/dispatch2/DispatchAction.kt, its last
 * case, moved here with its lines): opens the isotope list of the element at [_position].
 */
class IsotopesButtonAction(val _position: Int, val typeDataHolder: ElementViewHolder2) : () -> Unit {
    override fun invoke() {
                // Opens the same isotope screen as kind 0, but takes its context from a button and
                // logs after the activity is started rather than before.
                val string = AtomicTypeData.symbols
                    .get(_position)
                // The binding must be a ButtonBinding whose primary view is a MaterialButton; any
                // other binding throws ClassCastException.
                val view = typeDataHolder.binding as ButtonBinding
                val root = view.primary as MaterialButton
                val stringArray = root.resources
                    .getStringArray(R.array.element_name)[_position]
                val context = (view.primary as MaterialButton)
                    .context
                val objArr = Pair("symbol", string)
                val integer2 = AtomicTypeData.colors
                    .get(_position)
                val red = Pair("color", integer2)
                val str = Pair("name_localed", stringArray)
                val res = IsotopeActivity.isotopeCounts[_position]
                val str2 = Pair("isotopes_count", res)
                // These are the same four keys as the compare screen's button, read at the same
                // zero-based index into each table.
                val list2 = arrayOf(objArr, red, str, str2)
                val intent = Intent(
                    context,
                    IsotopesForCurrentElementActivity::class.java
                )
                intent.putExtras(bundleOf(*list2))
                context.startActivity(intent)
                // Because this runs after startActivity, a launch that throws is never logged.
                // Analytics get the position plus one, so the first element logs 1.
                AnalyticsLogger.logReadElementClick(
                    _position + 1,
                    "all_isotope"
                )
    }
}
