package garsafen.lorrovel.tables

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import appearance.WindowAppearanceHelper
import garsafen.lorrovel.R
import garsafen.lorrovel.models.QualitativeReactionItem
import garsafen.lorrovel.ui.BaseActivity
import ui.QualitativeReactionAdapter

/** Qualitative reactions of cations and anions: the ion with its reagent; a row opens what forms. */
class QualitativeReactionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowAppearanceHelper.setup(window, true)
        // This layout is shared with the ionization and electrode screens. It must provide
        // backBtn, titleTv and tableList.
        setContentView(R.layout.activity_table_list)
        findViewById<android.view.View>(R.id.backBtn)!!.setOnClickListener { finish() }
        findViewById<TextView>(R.id.titleTv)!!.setText(R.string.table_kation_anion_name)
        // The cast isn't checked at run time, so DIFF_CALLBACK must compare
        // QualitativeReactionItem values.
        @Suppress("UNCHECKED_CAST")
        val adapter = QualitativeReactionAdapter(
            AsyncDifferConfig.Builder(QualitativeReactionAdapter.DIFF_CALLBACK as DiffUtil.ItemCallback<QualitativeReactionItem>).build()
        )
        // No layout manager is set in code, so the RecyclerView in activity_table_list must
        // declare one, or no rows are laid out.
        findViewById<RecyclerView>(R.id.tableList)!!.adapter = adapter
        // The activity's context carries the locale chosen in BaseActivity, so the words embedded
        // in the reagents come out in the app's language. The list is built anew on every
        // onCreate, and its order is the display order.
        adapter.submitList(qualitativeReactions(this))
    }
}

/**
 * The list is rebuilt on every call, and its order is the display order. The context only resolves
 * the localized words embedded in some reagent strings, several of them wrapped in inline <small>
 * tags.
 */
fun qualitativeReactions(context: Context): List<QualitativeReactionItem> = listOf(
    QualitativeReactionItem(
        "H+", context.getString(R.string.table_kation_anion_react_indicator), "-",
        R.string.table_kation_anion_descr1, 0, 0
    ),
    QualitativeReactionItem(
        "NH4 +", "OH-", "NH3 \u2191",
        R.string.table_kation_anion_descr2, 0, 0
    ),
    QualitativeReactionItem(
        "Ba2+", "SO4 2-", "BaSO4 \u2193",
        R.string.table_kation_anion_descr3, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "Ca2+", "CO3 2-", "CaCO3 \u2193",
        R.string.table_kation_anion_descr4, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "Ca2+", "SO3 2-", "CaSO3 \u2193",
        R.string.table_kation_anion_descr4, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "Mg2+", "OH-", "Mg(OH)2 \u2193",
        R.string.table_kation_anion_descr5, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "Al3+", "OH-<small>(${context.getString(R.string.table_kation_anion_react_none)})</small>", "Al(OH)3 \u2193",
        R.string.table_kation_anion_descr6, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "Zn2+", "OH-<small>(${context.getString(R.string.table_kation_anion_react_none)})</small>", "Zn(OH)2 \u2193",
        R.string.table_kation_anion_descr6, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "Cr3+", "OH-<small>(${context.getString(R.string.table_kation_anion_react_none)})</small>", "Cr(OH)3 \u2193",
        R.string.table_kation_anion_descr6, R.string.table_kation_anion_color2, R.drawable.anion_cation2,
        R.color.kationAnion2
    ),
    QualitativeReactionItem(
        "Fe2+", "OH-", "Fe(OH)2 \u2193",
        R.string.table_kation_anion_descr7, R.string.table_kation_anion_color3, R.drawable.anion_cation3,
        R.color.kationAnion3
    ),
    QualitativeReactionItem(
        "Fe2+", "K3 [Fe(CN)6 ]", "Fe3 [Fe(CN)6 ]2 \u2193",
        R.string.table_kation_anion_descr8, R.string.table_kation_anion_color4, R.drawable.anion_cation4,
        R.color.kationAnion4
    ),
    QualitativeReactionItem(
        "Fe3+", "OH-", "Fe(OH)3 \u2193", 0,
        R.string.table_kation_anion_color5, R.drawable.anion_cation5, R.color.kationAnion5
    ),
    QualitativeReactionItem(
        "Fe3+", "K4 [Fe(CN)6 ]", "Fe4 [Fe(CN)6 ]3 \u2193",
        R.string.table_kation_anion_descr9, R.string.table_kation_anion_color4, R.drawable.anion_cation4,
        R.color.kationAnion4
    ),
    QualitativeReactionItem(
        "Fe3+", "SCN-", "[Fe(SCN)6 ]3 -", 0,
        R.string.table_kation_anion_color6, R.drawable.anion_cation6, R.color.kationAnion6
    ),
    QualitativeReactionItem(
        "Cu2+", "OH-", "Cu(OH)2 \u2193",
        R.string.table_kation_anion_descr10, R.string.table_kation_anion_color7, R.drawable.anion_cation7,
        R.color.kationAnion7
    ),
    QualitativeReactionItem(
        "Ag+", "Cl-", "AgCl\u2193",
        R.string.table_kation_anion_descr11, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "OH-", context.getString(R.string.table_kation_anion_react_indicator), "-",
        R.string.table_kation_anion_descr1, 0, 0, 0
    ),
    QualitativeReactionItem(
        "Cl-", "Ag+", "AgCl\u2193",
        R.string.table_kation_anion_descr12, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "Br-", "Ag+", "AgBr\u2193",
        R.string.table_kation_anion_descr13, R.string.table_kation_anion_color8, R.drawable.anion_cation8,
        R.color.kationAnion8
    ),
    QualitativeReactionItem(
        "I-", "Ag+", "AgI\u2193",
        R.string.table_kation_anion_descr14, R.string.table_kation_anion_color9, R.drawable.anion_cation9,
        R.color.kationAnion9
    ),
    QualitativeReactionItem(
        "I-", "Cl2 + " + context.getString(R.string.table_kation_anion_react_starch), "-",
        R.string.table_kation_anion_descr22,
        R.string.table_kation_anion_color4, R.drawable.anion_cation4, R.color.kationAnion4
    ),
    QualitativeReactionItem(
        "S2-", "H+", "H2 S\u2191",
        R.string.table_kation_anion_descr15, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "S2-", "Cu2+", "CuS\u2193", 0,
        R.string.table_kation_anion_color10, R.drawable.anion_cation10, R.color.kationAnion10
    ),
    QualitativeReactionItem(
        "S2-", "Pb2+", "PbS\u2193", 0,
        R.string.table_kation_anion_color10, R.drawable.anion_cation10, R.color.kationAnion10
    ),
    QualitativeReactionItem(
        "S2-", "Ag+", "Ag2 S\u2193", 0,
        R.string.table_kation_anion_color10, R.drawable.anion_cation10, R.color.kationAnion10
    ),
    QualitativeReactionItem(
        "S2-", "Cd2+", "CdS\u2193", 0,
        R.string.table_kation_anion_color9, R.drawable.anion_cation9, R.color.kationAnion9
    ),
    QualitativeReactionItem(
        "S2-", "Mn2+", "MnS\u2193", 0,
        R.string.table_kation_anion_color11, R.drawable.anion_cation11, R.color.kationAnion11
    ),
    QualitativeReactionItem(
        "SO4 2-", "Ba2+", "BaSO4 \u2193",
        R.string.table_kation_anion_descr3, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "SO4 2-", "Ag+", "Ag2 SO4 \u2193", 0,
        R.string.table_kation_anion_color1, R.drawable.anion_cation1, R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "SO3 2-", "H+", "SO2 \u2191",
        R.string.table_kation_anion_descr16, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "SO3 2-", "Ba2+", "BaSO3 \u2193",
        R.string.table_kation_anion_descr17, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "SO3 2-", "Ag+", "Ag2 SO3 \u2193", 0,
        R.string.table_kation_anion_color1, R.drawable.anion_cation1, R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "NO3 -", "Cu", "NO2 \u2191",
        R.string.table_kation_anion_descr18, R.string.table_kation_anion_color12, R.drawable.anion_cation12,
        R.color.kationAnion12
    ),
    QualitativeReactionItem(
        "NO3 -", "H2 SO4 <small>(${context.getString(R.string.table_kation_anion_react_concentr)})</small>",
        "NO2 \u2191",
        R.string.table_kation_anion_descr18, R.string.table_kation_anion_color12, R.drawable.anion_cation12,
        R.color.kationAnion12
    ),
    QualitativeReactionItem(
        "PO4 3-", "Ag+", "Ag3 PO4 \u2193", 0,
        R.string.table_kation_anion_color9, R.drawable.anion_cation9, R.color.kationAnion9
    ),
    QualitativeReactionItem(
        "PO4 3-", "Ca2+", "Ca3 (PO4 )2 \u2193",
        R.string.table_kation_anion_descr19, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "CO3 2-", "H+", "CO2 \u2191",
        R.string.table_kation_anion_descr20, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    ),
    QualitativeReactionItem(
        "SiO3 2-", "H+", "H2 SiO3 \u2193",
        R.string.table_kation_anion_descr21, R.string.table_kation_anion_color1, R.drawable.anion_cation1,
        R.color.kationAnion1
    )
)
