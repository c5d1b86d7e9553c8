package app.dispatch2

import android.content.Intent
import android.view.View
import app.tables.AtomicTypeData
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.isotope.IsotopeActivity
import garsafen.lorrovel.pro.isotope.IsotopesForCurrentElementActivity

/** A compared element's isotopes button: opens that element's isotope list, as the element page's menu does. */
class IsotopeClickAction(val elementIndex: Int, val holder: IsotopeHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = v.context
        context.startActivity(Intent(context, IsotopesForCurrentElementActivity::class.java)
            .putExtra("symbol", AtomicTypeData.symbols[elementIndex])
            .putExtra("color", AtomicTypeData.colors[elementIndex])
            .putExtra("name_localed", context.resources.getStringArray(R.array.element_name)[elementIndex])
            .putExtra("isotopes_count", IsotopeActivity.isotopeCounts[elementIndex]))
    }
}
