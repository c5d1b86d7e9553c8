package garsafen.lorrovel.calculators.gasCalculator

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calc.ui.CalcComponents
import binding.MoleCalculatorBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import ideal.gas.ui.RoundingMode2
import ideal.gas.ui.renderTabRow
import java.util.Locale

/**
 * Ideal gas calculator, PV = nRT solved for the chosen unknown (moved here: the screen from
 * app.ui2.CalcScreens.IdealGasCalculator, the tab change from app.fragments.SwitchLambda case 2, the
 * calculation from billing.ActionRunnable).
 */
class IdealGasCalculatorActivity : BaseActivity() {

    lateinit var binding: MoleCalculatorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MoleCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarTitle.setText(R.string.ideal_gas_calc_name)
        binding.backBtn.setOnClickListener { finish() }
        binding.composeView.setContent { IdealGasCalculator() }
    }
}

/** The answer: value, its label and unit strings and its colour. */
data class GasResult(val value: Double, val label: Int, val unit: Int, val color: Int)

@Composable
fun IdealGasCalculator() {
    /**
     * The starting mode must match the starting equation below. The tab handler changes both
     * together.
     */
    val modeState = remember { mutableStateOf(RoundingMode2.PRESSURE) }
    val equationState = remember { mutableStateOf("P = \\frac{nRT}{V}") }
    val pressure = remember { mutableStateOf(0.0) }
    val volume = remember { mutableStateOf(0.0) }
    val moles = remember { mutableStateOf(0.0) }
    val temperature = remember { mutableStateOf(0.0) }
    /**
     * null means no answer yet and keeps the result region hidden.
     */
    val answerState = remember { mutableStateOf<GasResult?>(null) }
    val keyboard = LocalSoftwareKeyboardController.current
    // Every input but the unknown must be non-zero, except temperature, where 0 °C is a valid value.
    val isButtonEnabled = when (modeState.value) {
        RoundingMode2.PRESSURE -> volume.value != 0.0 && moles.value != 0.0
        RoundingMode2.VOLUME -> pressure.value != 0.0 && moles.value != 0.0
        RoundingMode2.MOLES -> pressure.value != 0.0 && volume.value != 0.0
        RoundingMode2.TEMPERATURE -> pressure.value != 0.0 && volume.value != 0.0 && moles.value != 0.0
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).background(colorResource(R.color.dark))) {
        Spacer(Modifier.height(8.dp))
        renderTabRow(modeState.value, { target ->
            modeState.value = target
            // This maps by ordinal. Reordering RoundingMode2 would pair tabs with the wrong
            // equation. A fifth value would hit the throwing branch.
            equationState.value = when (target.ordinal) {
                0 -> "P = \\frac{nRT}{V}"
                1 -> "V = \\frac{nRT}{P}"
                2 -> "n = \\frac{PV}{RT}"
                3 -> "T = \\frac{PV}{nR}"
                else -> throw NoWhenBranchMatchedException()
            }
        })
        Spacer(Modifier.height(8.dp))
        CalcComponents(0).FormulaView(equationState.value, 140f, "20px")
        // The input for the current unknown is left out.
        if (modeState.value != RoundingMode2.PRESSURE) CalcComponents(0).NumericInput(
            stringResource(R.string.ideal_gas_calc_value1_title), pressure.value, { pressure.value = it },
            stringResource(R.string.ideal_gas_calc_value1_hint), colorResource(R.color.pro2_vs_icon2)
        )
        if (modeState.value != RoundingMode2.VOLUME) CalcComponents(0).NumericInput(
            stringResource(R.string.ideal_gas_calc_value2_title), volume.value, { volume.value = it },
            stringResource(R.string.ideal_gas_calc_value2_hint), colorResource(R.color.pro2_list_color2)
        )
        if (modeState.value != RoundingMode2.MOLES) CalcComponents(0).NumericInput(
            stringResource(R.string.ideal_gas_calc_value3_title), moles.value, { moles.value = it },
            stringResource(R.string.ideal_gas_calc_value3_hint), colorResource(R.color.pro2_vs_icon1)
        )
        if (modeState.value != RoundingMode2.TEMPERATURE) CalcComponents(0).NumericInput(
            stringResource(R.string.ideal_gas_calc_value4_title), temperature.value, { temperature.value = it },
            stringResource(R.string.ideal_gas_calc_value4_hint), colorResource(R.color.pro2_vs_icon0)
        )
        AnimatedVisibility(
            visible = answerState.value != null,
            enter = fadeIn() + expandVertically() + scaleIn(),
            exit = fadeOut(),
        ) {
            val answer = answerState.value
            // A State value can't be smart-cast, so the answer is read into a local and
            // null-checked.
            if (answer != null) {
                val context = LocalContext.current
                // Locale.ROOT keeps a dot as the decimal separator. For example, 22.4256 shows as
                // "22.4256" followed by the unit.
                CalcComponents(0).ResultRegion(
                    context, colorResource(answer.color), context.getString(answer.label),
                    String.format(Locale.ROOT, "%.4f", answer.value) + " " + context.getString(answer.unit)
                )
            }
        }
        Spacer(Modifier.weight(1f))
        // Changing an input or a tab does not clear answerState. The last answer stays shown until
        // the next press.
        if (isButtonEnabled) {
            CalcComponents(0).StartFlaskButton(
                LocalContext.current.getString(R.string.ideal_gas_calc_answer_btn).uppercase(Locale.ROOT),
                colorResource(R.color.pro_screen2_6month_main),
                colorResource(R.color.pro_screen2_6month_main),
                Modifier.padding(16.dp).clickable {
                    // calculate reads the states at click time, not the values captured at
                    // composition.
                    calculate(keyboard, modeState, pressure, volume, moles, temperature, answerState)
                },
            )
        } else {
            // With an input missing, an error label is shown and no click handler is attached.
            CalcComponents(0).StartFlaskButton(
                LocalContext.current.getString(R.string.calc_answer_btn_error).uppercase(Locale.ROOT),
                modifier = Modifier.padding(16.dp),
            )
        }
    }
}

// ideal gas law PV = nRT, solved for the selected unknown
fun calculate(
    keyboard: SoftwareKeyboardController?, unknownState: MutableState<RoundingMode2>, pressureState: MutableState<Double>,
    volumeState: MutableState<Double>, molesState: MutableState<Double>, temperatureState: MutableState<Double>,
    resultState: MutableState<GasResult?>,
) {
    // Each state is read once, so the whole calculation uses one consistent set of inputs.
    val pressure = pressureState.value
    val volume = volumeState.value
    val moles = molesState.value
    // Celsius to Kelvin
    val kelvin = temperatureState.value + 273.15
    // Ordinals 0 to 3 stand for pressure, volume, moles and temperature. R is 0.0821
    // L·atm/(mol·K). For example, n=1, T=273.15 K and V=22.4 give P ≈ 1.0.
    val answer: Double?
    val color: Int
    // Each of these vals is assigned in every branch or the branch throws, which Kotlin requires
    // for definite assignment.
    val label: Int
    val unit: Int
    // This uses the same ordinal order as the tab handler: 0 pressure, 1 volume, 2 moles, 3
    // temperature.
    when (unknownState.value.ordinal) {
        0 -> {
            // A zero divisor or a zero factor yields null, which is shown as 0.0 below.
            answer = if (volume != 0.0 && moles != 0.0) moles * 0.0821 * kelvin / volume else null
            color = R.color.pro2_vs_icon2
            label = R.string.ideal_gas_result_pressure_answer_variable
            unit = R.string.ideal_gas_result_pressure_unit
        }
        1 -> {
            // For example, n=1, P=1 and 0 °C give 0.0821 × 273.15 ≈ 22.43.
            answer = if (pressure != 0.0 && moles != 0.0) moles * 0.0821 * kelvin / pressure else null
            color = R.color.pro2_list_color2
            label = R.string.ideal_gas_result_volume_answer_variable
            unit = R.string.ideal_gas_result_volume_unit
        }
        2 -> {
            // For example, P=1, V=22.4 and 0 °C give 22.4 / 22.4256 ≈ 0.9989.
            answer = if (pressure != 0.0 && volume != 0.0) pressure * volume / (0.0821 * kelvin) else null
            color = R.color.pro2_vs_icon1
            label = R.string.ideal_gas_result_moles_answer_variable
            unit = R.string.ideal_gas_result_moles_unit
        }
        3 -> {
            // Temperature needs all three inputs nonzero. The result is in Kelvin and is not
            // converted back.
            answer = if (pressure != 0.0 && volume != 0.0 && moles != 0.0) pressure * volume / (moles * 0.0821) else null
            color = R.color.pro2_vs_icon0
            label = R.string.ideal_gas_result_temperature_answer_variable
            unit = R.string.ideal_gas_result_temperature_unit
        }
        else -> throw NoWhenBranchMatchedException()
    }
    // GasResult keeps resource ids, and the composable resolves them to colour and strings.
    resultState.value = GasResult(answer ?: 0.0, label, unit, color)
    // The keyboard may be null when nothing is focused. Otherwise it is hidden after computing.
    keyboard?.hide()
}
