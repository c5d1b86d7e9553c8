package app.dispatch2

import android.content.Intent
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import app.analytics.AnalyticsLogger
import app.tables.AtomicTypeData
import binding.SpectrumItemBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.isotope.IsotopeActivity
import garsafen.lorrovel.pro.isotope.IsotopesForCurrentElementActivity

/**
 * An isotopes button of the compare screen (app/dispatch2/DispatchAction.kt, its kind 0, moved here
 * with its lines): opens the isotope list of the element at [_position].
 */
class IsotopeClickAction(val _position: Int, val typeDataHolder: IsotopeHolder, val kind: Int) : () -> Unit {
    override fun invoke() {
                // _position is a zero-based element index here and indexes the symbols, colours,
                // localized names and isotope counts alike; analytics get it plus one.
                AnalyticsLogger.logReadElementClick(
                    _position + 1,
                    "all_isotope"
                )
                val string = AtomicTypeData.symbols
                    .get(_position)
                // The binding must be a SpectrumItemBinding whose root is a LinearLayout; a holder
                // bound to any other layout throws ClassCastException here.
                val view = typeDataHolder.binding as SpectrumItemBinding
                val root = view.root as LinearLayout
                val stringArray = root.resources
                    .getStringArray(R.array.element_name)[_position]
                val context = (view.root as LinearLayout)
                    .context
                val objArr = Pair("symbol", string)
                val integer2 = AtomicTypeData.colors
                    .get(_position)
                val red = Pair("color", integer2)
                val str = Pair("name_localed", stringArray)
                val res = IsotopeActivity.isotopeCounts[_position]
                val str2 = Pair("isotopes_count", res)
                // Four extras go to the isotope list: symbol, colour, localized name and isotope
                // count. A position past the end of any one table throws before the activity
                // starts.
                val list = arrayOf(objArr, red, str, str2)
                val intent = Intent(
                    context,
                    IsotopesForCurrentElementActivity::class.java
                )
                // bundleOf stores each value by its runtime type and throws
                // IllegalArgumentException for a type it cannot put.
                intent.putExtras(bundleOf(*list))
                context.startActivity(intent)
    }
}
