/*
 * Wraps one UI callback as a no-argument function object. The constructor stores a position, a
 * data object and a kind code, and invoke() casts the data to the type that kind expects and acts
 * on the position. Most kinds navigate, start an activity, show a dialog or fire a listener and
 * return Unit, while kinds 4 and 7 return a looked-up value. The solubility table branch carries
 * most of the logic: it turns a grid position into an ion pair, reduces their charges to a
 * formula, finds solubility data for it and then shows a graph dialog or opens the paywall.
 */
package app.dispatch2

import app.elements.adapter.ElementViewHolder2
import app.analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import binding.SpectrumItemBinding
import com.google.android.material.button.MaterialButton
import common.ArrayToList
import dialogs.DialogCallback
import app.tables.AtomicTypeData
import intents.IntentUtils
import lambdas.DispatchLambda
import layout.TextLayoutHolder
import garsafen.lorrovel.R
import garsafen.lorrovel.models.SolubleItem
import garsafen.lorrovel.pro.isotope.IsotopeActivity
import garsafen.lorrovel.pro.isotope.IsotopesForCurrentElementActivity
import garsafen.lorrovel.tables.solubilityTable.SolubilityTableActivity
import garsafen.lorrovel.tables.solubilityTable.UIComponent.GraphView
import garsafen.lorrovel.ui.CompareElementsActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.SelectCompareElementsActivity
import garsafen.lorrovel.ui.custom.GlowButton
import garsafen.lorrovel.ui.custom.SearchToolbar
import garsafen.lorrovel.ui.custom.solubility.SolubilityViewGroup
import garsafen.lorrovel.ui.custom.solubility.SolubleMenuView
import nav.NavGraphHolder
import navigation.Navigator
import app.onboarding2.OnboardingContent
import app.game.history.SearchItemLambda
import app.solubility2.Ion
import app.solubility2.SolubilityData
import solubility.SolubilityHelper
import soluble.ExtraSolubility
import soluble.SolubilityItems
import app.fragments.SearchFilter
import text.TextLayoutLines
import ui.ItemAdapter
import app.util2.MultiHolder
import app.util2.ViewExtensions
import java.util.regex.Pattern

/**
 * Position, data and kind are fixed at construction, and kind alone picks the branch of invoke.
 * The data passed in must match the type that branch casts to, or the cast fails.
 */
class DispatchAction(
    val _argPosition: Int,
    val _argData: Any?,
    val kind: Int
) : () -> Any {

    /**
     * Takes the same three values with data first and forwards them in primary order, so both call
     * styles fill the same fields.
     */
    constructor(data: Any?, position: Int, kind: Int) : this(position, data, kind)

    override fun invoke(): Any {
        // Every branch that only performs an action returns this Unit, so the result carries
        // meaning only for kinds 4 and 7.
        val sInstance = Unit
        val _position = this._argPosition
        val _data = this._argData
        // The position means a grid cell, a page, an element number, a line or a list index,
        // depending on the branch.
        when (kind) {
            // Kind 0, the isotopes buttons of the compare screen, is IsotopeClickAction.
            2 -> {
                val view = _data as SolubilityTableActivity
                // A cell is selected when the table is not in selecting mode, or when a row or
                // column is already chosen. Only selecting mode with both indices at -1 falls
                // through to the reset branch below.
                if (!view.isSelecting
                    || view.selectedColumn != -1
                    || view.selectedRow != -1) {
                    // The position is row-major over the grid. With 10 column headers, position 23
                    // gives column 23 % 10 = 3 and row 23 / 10 = 2.
                    view.selectedColumn = _position % SolubilityTableActivity.columnHeaders
                        .size
                    view.selectedRow = _position / SolubilityTableActivity.columnHeaders
                        .size
                    view.highlightCells()
                    // The same indices are copied to the custom view group, and invalidate()
                    // redraws it so its highlight matches the activity's.
                    val graphView1 = view.binding.solubilityView as SolubilityViewGroup
                    val graphView = view.selectedColumn
                    val z = view.selectedRow
                    graphView1.selectedColumn = graphView
                    graphView1.selectedRow = z
                    graphView1.invalidate()
                    val graphView3 = view.selectedRow
                    val i2 = view.selectedColumn
                    // Columns index cations and rows index anions, so the selected cell names one
                    // ion pair.
                    val cation = SolubilityData.cations[i2] as Ion
                    val anion = SolubilityData.anions[graphView3] as Ion
                    // greatest common divisor of both charges
                    var i4 = cation.charge
                    var iCharge = anion.charge
                    while (true) {
                        if (iCharge == 0) {
                            break
                        }
                        val temp = i4 % iCharge
                        i4 = iCharge
                        iCharge = temp
                    }
                    // Each ion's subscript is the other ion's charge divided by the GCD. For
                    // charges 2 and 3, the loop runs (2,3), (3,2), (2,1), (1,0), giving GCD 1, so
                    // the cation gets 3 and the anion 2. For charges 2 and 2, the GCD is 2 and
                    // both get 1.
                    val charge = anion.charge / i4
                    val charge2 = cation.charge / i4
                    // Every cation symbol is paired with every anion symbol, with cation symbols
                    // in the outer loop, so this order decides which spelling is tried first.
                    val list2 = ArrayList<String>()
                    for (anIon in cation.symbols) {
                        val arrayList = anion.symbols.map { ion ->
                            SolubilityData.formatIon(
                                anIon,
                                charge,
                                cation.soluble
                            ) + SolubilityData.formatIon(
                                ion,
                                charge2,
                                anion.soluble
                            )
                        }
                        list2.addAll(arrayList)
                    }
                    // Formulas are tried in list order. For each one, the main table is searched
                    // before the extra table, and the first hit ends the search.
                    var solubleItem: SolubleItem? = null
                    for (formula in list2) {
                        solubleItem = SolubilityItems.items.firstOrNull { it.formula == formula }
                        if (solubleItem == null) {
                            solubleItem = ExtraSolubility.items.firstOrNull { it.formula == formula }
                        }
                        if (solubleItem != null) {
                            break
                        }
                    }
                    // When no spelling matched either table, a toast is shown and neither a dialog
                    // nor the paywall follows.
                    if (solubleItem == null) {
                        ArrayToList.showToast(
                            view,
                            R.string.no_solubility_info,
                            false
                        )
                        return sInstance
                    }
                    // The detailed dialog appears only when showDetailed is set. Otherwise the
                    // matched item goes unused and the paywall opens.
                    if (view.showDetailed) {
                        val string2 = view.getString(R.string.solubility)
                        val str1 =
                            solubleItem.formula
                        // Digits that follow a letter, ']' or ')' become HTML subscripts, so
                        // Ca3(PO4)2 turns into
                        // Ca<sub><small>3</small></sub>(PO<sub><small>4</small></sub>)<sub><small>2</small></sub>.
                        val pattern =
                            Pattern.compile("([A-z\\])])(\\d+)")
                        val charge3 = pattern.matcher(str1)
                        val str3 = charge3.replaceAll(
                            "$1<sub><small>$2</small></sub>"
                        )
                        // indexFor picks one entry of the solubility array, and that value alone
                        // sets the glow colour of the back button.
                        val iIndexFor = SolubilityHelper.indexFor(
                            solubleItem.solubility
                        )
                        val fFloatValue =
                            solubleItem.solubility[iIndexFor]
                        val dialogView = LayoutInflater.from(view)
                            .inflate(R.layout.dialog_detailed_solubility, null)
                        val builder = AlertDialog.Builder(
                            view
                        )
                        builder.setView(
                            dialogView
                        )
                        val alertDialogCreate2 = builder.create()
                        alertDialogCreate2.show()
                        // The dialog is shown before its window is read, and window!! throws if
                        // there is none. A ColorDrawable of 0 is fully transparent, which removes
                        // the default dialog background.
                        val window = alertDialogCreate2.window
                        window!!.setBackgroundDrawable(
                            ColorDrawable(0)
                        )
                        val textView3 =
                            dialogView.findViewById<TextView>(R.id.formulaTitle)!!
                        val graphView2 =
                            dialogView.findViewById<GraphView>(R.id.graph)!!
                        val imageView3 =
                            dialogView.findViewById<ImageView>(R.id.previous)!!
                        val imageView4 =
                            dialogView.findViewById<ImageView>(R.id.next)!!
                        val glowButton =
                            dialogView.findViewById<GlowButton>(R.id.backBtn)!!
                        GlowButton.setGlowValue(
                            glowButton,
                            SolubilityHelper.colorFor(fFloatValue)
                        )
                        // Temperatures become axis labels such as "25 °C". toInt() drops any
                        // fraction, so 25.5 shows as 25.
                        val objArr = SolubilityItems.temperatures
                        val arrayList2 = objArr.map { next4 ->
                            (next4 as Number).toInt().toString() + " \u00b0C"
                        }
                        // fromHtml turns the sub and small tags into spans, so the title shows the
                        // formula with subscripts followed by the localized solubility word.
                        textView3.setText(
                            Html.fromHtml(
                                String.format(
                                    "%s - %s",
                                    str3,
                                    string2
                                ),
                                0,
                                null,
                                null
                            ), TextView.BufferType.SPANNABLE
                        )
                        graphView2.setData(
                            solubleItem.solubility,
                            arrayList2
                        )
                        // 4 is View.INVISIBLE, so the previous and next arrows keep their layout
                        // space but are hidden and take no taps.
                        imageView3.visibility = 4
                        imageView4.visibility = 4
                        ViewExtensions.attachDismiss(
                            dialogView, DialogCallback(
                                alertDialogCreate2,
                                6
                            )
                        )
                        return sInstance
                    }
                    // The paywall starts with the single extra pair activityName = pw_table.
                    val pairArr4 = arrayOf(Pair("activityName", "pw_table"))
                    val context2 = view
                    val intent2 = Intent(
                        context2,
                        Paywall::class.java
                    )
                    IntentUtils.putPairs(intent2, pairArr4)
                    context2.startActivity(intent2)
                    return sInstance
                }
                // Reached only in selecting mode with no row or column chosen. Highlights are
                // cleared, and the toolbar gets the dm_left2 title with empty search text.
                view.resetHighlight()
                val viewBinding =
                    view.binding
                val searchToolbar =
                    viewBinding.toolbar as SearchToolbar
                val string4 = view.getString(R.string.dm_left2)
                searchToolbar.setTitle(string4)
                val viewBinding2 = view.binding
                (viewBinding2.toolbar as SearchToolbar)
                    .setUserText("")
                val ui2 = view.binding
                val list4 = ArrayToList.asList(
                    arrayOf(
                        ui2.menu1 as SolubleMenuView,
                        ui2.menu2 as SolubleMenuView,
                        ui2.menu3 as SolubleMenuView,
                        ui2.menu4 as SolubleMenuView
                    )
                )
                // Each of the four menus has its circle turned off and is then marked selected.
                val it3 = list4.iterator()
                while (it3.hasNext()) {
                    val next5 = it3.next()
                    val solubleMenuView5 = next5 as SolubleMenuView
                    solubleMenuView5.setWithCircle(false)
                    solubleMenuView5.setSelected(true)
                }
                return sInstance
            }
            3 -> {
                val view = _data as NavGraphHolder
                // Positions below the page count map to 1-based question routes. With 5 pages,
                // position 0 goes to question_1 and position 4 to question_5, while position 5 or
                // more opens the paywall route.
                val i3 = ArrayToList.sizeOf(
                    OnboardingContent.onboardingPages
                )
                if (_position < i3) {
                    val str4 = "question_" + (_position + 1)
                    view.navigate(str4)
                } else {
                    view.navigate("paywall")
                }
                return sInstance
            }
            4 -> {
                val view = _data as CompareElementsActivity
                val res = view.resources
                val str = "drawable/element_$_position"
                val sUND = view.packageName
                // Returns the drawable resource id named element_<position> in the app package,
                // such as element_26 for position 26. getIdentifier yields 0 when no such drawable
                // exists.
                return res.getIdentifier(str, "drawable", sUND)
            }
            5 -> {
                val view = _data as SelectCompareElementsActivity
                // The first element comes from the launching intent and defaults to 0 if the extra
                // is missing. The tapped position becomes the second element.
                val extra =
                    view.intent.getIntExtra("FIRST_ELEMENT", 0)
                val firstElement = extra
                val aValue = Pair(
                    "FIRST_ELEMENT",
                    firstElement
                )
                val secondElement = _position
                val sm = Pair(
                    "SECOND_ELEMENT",
                    secondElement
                )
                val pairArr5 = arrayOf(aValue, sm)
                val str = Intent(
                    view,
                    CompareElementsActivity::class.java
                )
                IntentUtils.putPairs(str, pairArr5)
                view.startActivity(str)
                // finish() closes the selection screen, so going back from the comparison skips
                // it.
                view.finish()
                return sInstance
            }
            7 -> {
                val layoutLines = (_data as TextLayoutHolder)
                    .layout as TextLayoutLines
                // Returns the id of the line at this position from the holder's layout, not Unit.
                val sm8 = layoutLines.lines.lineId(_position)
                return sm8
            }
            8 -> {
                val view = _data as SpectrumItemBinding
                val context9 = view.root
                // The binding's root must be a LinearLayout and supplies the context. The position
                // is passed on as the element to open.
                val context = (context9 as LinearLayout)
                    .context
                Navigator.openElement(
                    context,
                    _position
                )
                return sInstance
            }
            10 -> {
                // The listener receives the item at this position, the position itself and the
                // item's names. The item must be a SearchFilter and the listener a
                // SearchItemLambda, or the casts fail.
                val view = _data as ItemAdapter
                (view.listener as SearchItemLambda)
                    .invoke(
                        view.items[_position],
                        _position,
                        (view.items[_position] as SearchFilter).names
                    )
                return sInstance
            }
            else -> {
                // Every kind not matched above, such as 1, 6 or 9, is handed to
                // IsotopesButtonAction, so its data must be an ElementViewHolder2.
                IsotopesButtonAction(_position, _data as ElementViewHolder2).invoke()
                return sInstance
            }
        }
    }
}
