package garsafen.lorrovel.calculators

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import garsafen.lorrovel.calculators.calcList.AllCalcListActivity
import garsafen.lorrovel.calculators.concentrationCalculator.ConcentrationCalculatorActivity
import garsafen.lorrovel.calculators.gasCalculator.IdealGasCalculatorActivity
import garsafen.lorrovel.calculators.halfLifeCalculator.HalfLifeCalculatorActivity
import garsafen.lorrovel.calculators.moleCalculator.MoleCalculatorActivity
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

    private fun texts(a: Activity) = semanticsNodes(a.window.decorView).flatMap { n ->
        n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }
    }

    private fun click(a: Activity, text: String) {
        val node = semanticsNodes(a.window.decorView).first { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } &&
                SemanticsActions.OnClick in n.config
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun type(a: Activity, vararg values: String) {
        val fields = semanticsNodes(a.window.decorView).filter { SemanticsActions.SetText in it.config }
        values.forEachIndexed { i, v -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(v)) }
    }

    private fun start(type: Class<out Activity>, intent: Intent? = null): Activity =
        Robolectric.buildActivity(type, intent ?: Intent(ApplicationProvider.getApplicationContext(), type)).setup().get()

    @Test
    fun moleCalculatorGivesMolesFromMass() {
        val a = start(MoleCalculatorActivity::class.java)
        type(a, "36", "18")
        click(a, "CALCULATE")
        assertTrue(texts(a).contains("2.0"))
    }

    @Test
    fun concentrationCalculatorGivesMolesPerLitre() {
        val a = start(ConcentrationCalculatorActivity::class.java)
        type(a, "2", "0.5")
        click(a, "CALCULATE")
        assertTrue(texts(a).contains("4.0"))
    }

    @Test
    fun idealGasCalculatorGivesPressure() {
        val a = start(IdealGasCalculatorActivity::class.java)
        type(a, "10", "2", "27")
        click(a, "CALCULATE")
        // P = nRT / V = 2 * 0.0821 * 300.15 / 10
        assertTrue(texts(a).contains("4.9285 atm"))
    }

    @Test
    fun halfLifeCalculatorGivesTheHalfLifeFromK() {
        val a = start(HalfLifeCalculatorActivity::class.java)
        type(a, "0.1")
        click(a, "Рассчитать")
        // t1/2 = 0.693 / k
        assertTrue(texts(a).contains("t₁/₂ = 6.9300 времени"))
    }

    @Test
    fun hubOpensACalculatorOrThePaywall() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val free = start(AllCalcListActivity::class.java, Intent(app, AllCalcListActivity::class.java).putExtra("proStatus", false))
        click(free, "Mole calculator")
        val paywall = shadowOf(free).nextStartedActivity
        assertEquals("garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall", paywall.component!!.className)
        assertEquals("pw_calc", paywall.getStringExtra("activityName"))

        val pro = start(AllCalcListActivity::class.java, Intent(app, AllCalcListActivity::class.java).putExtra("proStatus", true))
        click(pro, "Mole calculator")
        assertEquals(MoleCalculatorActivity::class.java.name, shadowOf(pro).nextStartedActivity.component!!.className)
    }
}
