package garsafen.lorrovel.calculators.moleCalculator

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calc.ui.CalcComponents
import binding.MoleCalculatorBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import java.util.Locale

/** Mole calculator: n = m / M (the screen, TelneVikContent, moved here from app.telnevik.ui.TelneVikScreen). */
class MoleCalculatorActivity : BaseActivity() {

    /**
     * Set in onCreate before any view access. Reading it earlier throws.
     */
    lateinit var binding: MoleCalculatorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MoleCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarTitle.setText(R.string.mole_calc_name)
        binding.backBtn.setOnClickListener { finish() }
        binding.composeView.setContent { TelneVikContent() }
    }
}

@Composable
fun TelneVikContent() {
    // These values live in remember, so they survive recomposition but reset when the activity is
    // recreated.
    val mass = remember { mutableStateOf(0.0) }
    val molarMass = remember { mutableStateOf(0.0) }
    val moles = remember { mutableStateOf(0.0) }
    // Written together with moles on each press, so it always shows the latest quotient.
    val resultText = remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(colorResource(R.color.dark)),
    ) {
        // The shown formula n = m / M is the one applied when the answer button is pressed.
        CalcComponents(0).FormulaView("n = \\frac{m}{M}", 140f, "20px")
        CalcComponents(0).NumericInput(
            stringResource(R.string.mole_calc_value0_title),
            mass.value,
            { mass.value = it },
            stringResource(R.string.mole_calc_value0_hint),
            colorResource(R.color.pro_screen2_last_chance_back2),
        )
        CalcComponents(0).NumericInput(
            stringResource(R.string.mole_calc_value1_title),
            molarMass.value,
            { molarMass.value = it },
            stringResource(R.string.mole_calc_value0_hint),
            colorResource(R.color.gopro14_color2),
        )
        // A zero mole count doubles as "no answer yet", so the result stays hidden until a
        // non-zero quotient exists.
        AnimatedVisibility(
            visible = moles.value != 0.0,
            enter = fadeIn() + slideInVertically() + scaleIn(),
            exit = fadeOut(),
        ) {
            Text(text = resultText.value, color = colorResource(R.color.white))
        }
        // The instructions are shown only until a non-zero result replaces them.
        if (moles.value == 0.0) {
            CalcComponents(0).TitleBlock(
                stringResource(R.string.mole_calc_instruction_title),
                stringResource(R.string.mole_calc_instruction_subTitle),
                stringResource(R.string.mole_calc_instruction_bottomTitle),
            )
        }
        Spacer(Modifier.weight(1f))
        // While either input is zero the button shows an error label and has no click handler,
        // so the division below never divides by zero.
        if (mass.value == 0.0 || molarMass.value == 0.0) {
            CalcComponents(0).StartFlaskButton(
                LocalContext.current.getString(R.string.calc_answer_btn_error).uppercase(Locale.ROOT),
                modifier = Modifier.padding(16.dp),
            )
        } else {
            CalcComponents(0).StartFlaskButton(
                LocalContext.current.getString(R.string.mole_calc_answer_btn).uppercase(Locale.ROOT),
                colorResource(R.color.pro_screen2_6month_main),
                colorResource(R.color.pro_screen2_6month_main),
                Modifier
                    .padding(16.dp)
                    .clickable {
                        // The controller may be null, hence the safe call. The keyboard hides
                        // before the result appears.
                        keyboardController?.hide()
                        // Example: 18 g of mass with 18 g/mol molar mass gives 1.0 mol.
                        moles.value = mass.value / molarMass.value
                        // The raw Double text is shown, with no rounding or unit.
                        resultText.value = moles.value.toString()
                    },
            )
        }
    }
}
