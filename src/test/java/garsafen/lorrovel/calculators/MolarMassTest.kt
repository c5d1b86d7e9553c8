package garsafen.lorrovel.calculators

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.R
import garsafen.lorrovel.calculators.calcList.AllCalcListActivity
import garsafen.lorrovel.calculators.masses.CalculatorActivity
import garsafen.lorrovel.ui.custom.SearchToolbar
import garsafen.lorrovel.ui.custom.keyboard.KeyboardView
import garsafen.lorrovel.idleUntil
import garsafen.lorrovel.semanticsNodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MolarMassTest {

    // Opens the calculator from the hub's "Molar mass" card, as the Other tab's calculators entry does.
    private fun openCalculator(): Activity {
        // The hub is built with no proStatus extra, yet the Molar mass card starts the calculator,
        // not the paywall.
        val hub = Robolectric.buildActivity(AllCalcListActivity::class.java).setup().get()
        // Both the text and a click action must be on the node, so a bare text node without
        // OnClick is passed over.
        semanticsNodes(hub.window.decorView).first { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Molar mass" } &&
                SemanticsActions.OnClick in n.config
        }.config[SemanticsActions.OnClick].action!!.invoke()
        val intent = shadowOf(hub).nextStartedActivity
        assertEquals(CalculatorActivity::class.java.name, intent.component!!.className)
        // visible() attaches the window so clicks and layout work. The idle then runs the work
        // posted during setup.
        val a = Robolectric.buildActivity(CalculatorActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    /**
     * Presses keys on the custom keyboard by finding, depth first, the TextView whose text equals
     * the key. A key that isn't found fails on the !!.
     */
    private fun type(a: Activity, vararg keys: String) {
        val keyboard = a.requireViewById<KeyboardView>(R.id.keyboard)
        fun find(v: View, key: String): View? = when {
            v is TextView && v.text == key -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), key) }
            else -> null
        }
        keys.forEach { find(keyboard, it)!!.performClick() }
    }

    private fun mass(a: Activity) = a.requireViewById<TextView>(R.id.massTv).text.toString()

    // The element row's share of the mass, once the list has taken the last formula.
    private fun percent(a: Activity, symbol: String): String? {
        val list = a.requireViewById<RecyclerView>(R.id.elementsList)
        // The list has no child rows until it is measured and laid out, here at a fixed 1000 ×
        // 2000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.requireViewById<TextView>(R.id.symbolTv).text == symbol }
        return row?.requireViewById<TextView>(R.id.percentTv)?.text?.toString()
    }

    @Test
    fun typedFormulasGiveTheirMolarMass() {
        val a = openCalculator()
        type(a, "Ca", "(", "O", "H", ")", "2")
        // Ca(OH)2 = 40.08 + 2 × (16.00 + 1.008) = 74.09.
        assertEquals("74.09", mass(a))
        // Cleared before each formula, so the new keys do not append to the previous one.
        a.requireViewById<SearchToolbar>(R.id.inputField).binding.clearSearchFieldBtn.performClick()
        type(a, "2", "H", "2", "O")
        // 2H2O = 2 × 18.015 = 36.03.
        assertEquals("36.03", mass(a))
        // Two rounding digits by default, also for a mass with three decimals.
        a.requireViewById<SearchToolbar>(R.id.inputField).binding.clearSearchFieldBtn.performClick()
        type(a, "Mg")
        assertEquals("24.31", mass(a))
        // A coefficient scales the group's atoms once: oxygen stays 43.2% of 2Ca(OH)2.
        a.requireViewById<SearchToolbar>(R.id.inputField).binding.clearSearchFieldBtn.performClick()
        type(a, "2", "Ca", "(", "O", "H", ")", "2")
        assertEquals("148.19", mass(a))
        // The percentages follow the mass, so wait for them. Oxygen is 4 × 16.00 / 148.19 ≈ 43.2%.
        idleUntil { percent(a, "O") == "43.2%" }
        assertEquals("43.2%", percent(a, "O"))
    }

    @Test
    fun savedFormulaAppearsInFavourites() {
        val a = openCalculator()
        type(a, "Na", "Cl")
        // Saved while "NaCl" is still in the field, so that formula is the one that lands in
        // favourites.
        a.requireViewById<View>(R.id.favBtn).performClick()
        a.requireViewById<View>(R.id.favoritesTab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = a.requireViewById<RecyclerView>(R.id.calcFavoriteRecycler)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0)
        assertEquals("NaCl", row.requireViewById<TextView>(R.id.calcTvFavoriteItemFormula).text.toString())
        // NaCl = 22.99 + 35.45 = 58.44.
        assertEquals("58.44", row.requireViewById<TextView>(R.id.calcTvFavoriteItemMolarMass).text.toString())
    }
}
