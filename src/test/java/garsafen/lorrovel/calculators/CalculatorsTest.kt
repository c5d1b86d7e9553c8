package garsafen.lorrovel.calculators

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import garsafen.lorrovel.calculators.calcList.AllCalcListActivity
import garsafen.lorrovel.calculators.concentrationCalculator.ConcentrationCalculatorActivity
import garsafen.lorrovel.calculators.gasCalculator.IdealGasCalculatorActivity
import garsafen.lorrovel.calculators.halfLifeCalculator.HalfLifeCalculatorActivity
import garsafen.lorrovel.calculators.moleCalculator.MoleCalculatorActivity
import garsafen.lorrovel.clickComposeText
import garsafen.lorrovel.composeTexts
import garsafen.lorrovel.semanticsNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalculatorsTest {

    /**
     * Fills the editable fields in semantics-tree order: the i-th value goes into the i-th field.
     * Passing more values than there are fields throws.
     */
    private fun type(a: Activity, vararg values: String) {
        val fields = semanticsNodes(a.window.decorView).filter { SemanticsActions.SetText in it.config }
        values.forEachIndexed { i, v -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(v)) }
    }

    private fun start(type: Class<out Activity>, intent: Intent? = null): Activity =
        Robolectric.buildActivity(type, intent ?: Intent(ApplicationProvider.getApplicationContext(), type)).setup().get()

    @Test
    fun moleCalculatorGivesMolesFromMass() {
        val a = start(MoleCalculatorActivity::class.java)
        // Mass then molar mass: 36 / 18 = 2.0 mol.
        type(a, "36", "18")
        clickComposeText(a, "CALCULATE")
        assertTrue(composeTexts(a).contains("2.0"))
    }

    @Test
    fun concentrationCalculatorGivesMolesPerLitre() {
        val a = start(ConcentrationCalculatorActivity::class.java)
        // Moles then litres: 2 / 0.5 = 4.0 mol/L.
        type(a, "2", "0.5")
        clickComposeText(a, "CALCULATE")
        assertTrue(composeTexts(a).contains("4.0"))
    }

    @Test
    fun idealGasCalculatorGivesPressure() {
        val a = start(IdealGasCalculatorActivity::class.java)
        // Fields are volume, moles, then temperature in °C. 27 °C is taken as 300.15 K.
        type(a, "10", "2", "27")
        clickComposeText(a, "CALCULATE")
        // P = nRT / V = 2 * 0.0821 * 300.15 / 10
        assertTrue(composeTexts(a).contains("4.9285 atm"))
        // 0 °C is a temperature like any other: 2 * 0.0821 * 273.15 / 10
        type(a, "10", "2", "0")
        clickComposeText(a, "CALCULATE")
        assertTrue(composeTexts(a).contains("4.4851 atm"))
    }

    @Test
    fun halfLifeCalculatorGivesTheHalfLifeFromK() {
        val a = start(HalfLifeCalculatorActivity::class.java)
        // With k = 0.1, 0.693 / 0.1 = 6.93, shown with four decimals.
        type(a, "0.1")
        // This calculator's button carries a Russian label, not "CALCULATE".
        clickComposeText(a, "Рассчитать")
        // t1/2 = 0.693 / k
        assertTrue(composeTexts(a).contains("t₁/₂ = 6.9300 времени"))
    }

    @Test
    fun hubOpensACalculatorOrThePaywall() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Without pro status the card opens the paywall keyed "pw_calc". With it, the calculator
        // opens directly.
        val free = start(AllCalcListActivity::class.java, Intent(app, AllCalcListActivity::class.java).putExtra("proStatus", false))
        clickComposeText(free, "Mole calculator")
        val paywall = shadowOf(free).nextStartedActivity
        assertEquals("garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall", paywall.component!!.className)
        assertEquals("pw_calc", paywall.getStringExtra("activityName"))

        val pro = start(AllCalcListActivity::class.java, Intent(app, AllCalcListActivity::class.java).putExtra("proStatus", true))
        clickComposeText(pro, "Mole calculator")
        assertEquals(MoleCalculatorActivity::class.java.name, shadowOf(pro).nextStartedActivity.component!!.className)
    }
}
