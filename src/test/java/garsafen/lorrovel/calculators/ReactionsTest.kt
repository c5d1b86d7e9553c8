package garsafen.lorrovel.calculators

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import app.ui.tabs.OtherTabScreen
import garsafen.lorrovel.R
import garsafen.lorrovel.calculators.reactions.ReactionInfoActivity
import garsafen.lorrovel.calculators.reactions.ReactionsActivity
import garsafen.lorrovel.semanticsNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ReactionsTest {

    /**
     * The main looper is idled first so pending adapter updates land, then the list is laid out
     * 1000 × 4000 px so every row gets a child.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        return list
    }

    private fun rowTexts(list: RecyclerView) =
        (0 until laidOut(list).childCount).map { list.getChildAt(it).requireViewById<android.widget.TextView>(R.id.tv_value).text.toString() }

    private fun field(list: RecyclerView, row: Int) = list.getChildAt(row).requireViewById<EditText>(R.id.userDataField)

    @Config(qualifiers = "w400dp-h1200dp")
    @Test
    fun searchFindsReactionsByFormulaAndOpensTheCalculator() {
        val tab = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The Other tab is hosted in a bare activity, so the test reaches reactions through the
        // tab's own entry.
        tab.setContent { OtherTabScreen(true) }
        semanticsNodes(tab.window.decorView).first { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Chemical reactions" } &&
                SemanticsActions.OnClick in n.config
        }.config[SemanticsActions.OnClick].action!!.invoke()
        val a = Robolectric.buildActivity(ReactionsActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()

        // The search matches the formula anywhere in the equation: three reactions, each
        // containing CaCO3.
        a.binding.input.setText("CaCO3")
        val rows = rowTexts(a.binding.reactionsList)
        assertEquals(rows.toString(), 3, rows.size)
        assertTrue(rows.toString(), rows.all { it.contains("CaCO3") })

        // Products only: CaCO3 is formed in one reaction.
        a.binding.filterSpinner.setSelection(2)
        assertEquals(listOf("CO2 + Ca(OH)2 → CaCO3 + H2O"), rowTexts(a.binding.reactionsList))

        a.binding.reactionsList.getChildAt(0).performClick()
        val open = shadowOf(a).nextStartedActivity
        assertEquals(ReactionInfoActivity::class.java.name, open.component!!.className)
        // The row shows spaces and "→", but the extra carries the compact form with "=" and no
        // spaces.
        assertEquals("CO2+Ca(OH)2=CaCO3+H2O", open.getStringExtra("REACTION"))
    }

    @Test
    fun aMassOfOneSubstanceGivesTheMassesOfTheOthers() {
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), ReactionInfoActivity::class.java)
            .putExtra("REACTION", "2H2+O2=2H2O")
        val a = Robolectric.buildActivity(ReactionInfoActivity::class.java, intent).setup().get()
        val list = a.binding.resultsList
        // 2H2+O2=2H2O gives one row per substance: H2, O2, H2O.
        assertEquals(3, laidOut(list).childCount)

        // No mass entered: nothing is computed.
        a.binding.calculateReactionBtn.performClick()
        laidOut(list)
        // The button with every mass empty leaves the other fields blank.
        assertEquals("", field(list, 2).text.toString())

        field(list, 0).setText("4")
        a.binding.calculateReactionBtn.performClick()
        laidOut(list)
        assertEquals("4", field(list, 0).text.toString())
        // 4 g H2 / 2.016 = 1.984 mol. O2 is half that × 32.00 ≈ 31.7 g. H2O is 1.984 × 18.015 ≈
        // 35.7 g.
        assertEquals(31.7, field(list, 1).text.toString().toDouble(), 0.1)
        assertEquals(35.7, field(list, 2).text.toString().toDouble(), 0.1)

        // The one substance with a mass is the limiting one, never the one in excess.
        field(list, 0).setText("2.29")
        a.binding.calculateReactionBtn.performClick()
        laidOut(list)
        assertTrue(list.getChildAt(0).requireViewById<View>(R.id.equationInfo).visibility != View.VISIBLE)
    }

    @Test
    fun aSubstanceRowShowsItsRoundedMolarMassTimesItsCoefficient() {
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), ReactionInfoActivity::class.java)
            .putExtra("REACTION", "N2+3H2=2NH3")
        val a = Robolectric.buildActivity(ReactionInfoActivity::class.java, intent).setup().get()
        // Rows follow the equation's order, so child 1 is 3H2.
        val row = laidOut(a.binding.resultsList).getChildAt(1)
        // The molar mass is rounded before scaling: 3 × 2.02 = 6.06, not 3 × 2.016 ≈ 6.05.
        assertEquals("M(3H2) = 6.06 g/mol", row.requireViewById<android.widget.TextView>(R.id.molarMassTv).text.toString())
    }
}
