package garsafen.lorrovel.tables

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.tables.AtomicTypeData
import app.tables.ui.ElementGridAdapter
import app.tables.ui.NeutronCrossItemClickListener
import appearance.WindowAppearanceHelper
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import java.math.BigDecimal

/**
 * Thermal neutron cross-sections of each element from hydrogen to bismuth, in barns: absorption
 * in the list; a row opens absorption, scattering and their total.
 */
class NeutronCrossActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowAppearanceHelper.setup(window, true)
        setContentView(R.layout.activity_neutron_cross)
        findViewById<View>(R.id.backBtn)!!.setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.titleTv)!!.setText(R.string.table_neitron_secheniya)

        // The length of absorption sets how many elements are listed. Scattering, symbols and
        // names are read at the same positions, so they must be at least as long.
        val absorption = resources.getStringArray(R.array.neutron_cross_sections)
        val scattering = resources.getStringArray(R.array.neutron_scattering_sections)
        val symbols = absorption.indices.map { AtomicTypeData.symbols[it] }.toTypedArray()
        // The filter_back_cat<n> backgrounds and cat<n> colours of the periodic table, by category.
        val categories = absorption.indices.map {
            // Category letters map to 1 to 9. Any other letter falls to 10.
            when (AtomicTypeData.categories[it]) {
                "G" -> 1; "I" -> 2; "B" -> 3; "E" -> 4; "C" -> 5; "D" -> 6; "A" -> 7; "J" -> 8; "H" -> 9; else -> 10
            }
        }
        // "di" carries the category number as text.
        val data = ArrayList(absorption.indices.map {
            hashMapOf(
                "column_number" to "${it + 1}",
                "column_symbol" to symbols[it],
                "column_value" to "${absorption[it]} b",
                "di" to "${categories[it]}"
            )
        })
        val list = findViewById<ListView>(R.id.neutronList)!!
        // Only column_value is bound to tv_value.
        list.adapter = ElementGridAdapter(this, this, data, arrayOf("column_value"), intArrayOf(R.id.tv_value))
        // Every array passed here is indexed by row position. A colour named cat<n> that doesn't
        // exist resolves to 0.
        list.onItemClickListener = NeutronCrossItemClickListener(
            absorption.map { "$it b" }.toTypedArray(),
            this,
            absorption.indices.map { it + 1 }.toTypedArray(),
            categories.map { resources.getIdentifier("cat$it", "color", packageName) }.toIntArray(),
            resources.getStringArray(R.array.element_name),
            symbols,
            scattering.map { "$it b" }.toTypedArray(),
            absorption.indices.map { "${BigDecimal(absorption[it]).add(BigDecimal(scattering[it])).toPlainString()} b" }.toTypedArray(),
        )
    }

    /** The title in bold over the value. */
    fun formatText(title: Int, value: String): Spanned =
        Html.fromHtml("<b>${getString(title)}</b><br/>$value", Html.FROM_HTML_MODE_LEGACY)
}
