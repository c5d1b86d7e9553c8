package garsafen.lorrovel.calculators.concentrationCalculator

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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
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

/** Concentration calculator: C = n / V (the screen moved here from details.ComposeFunction). */
class ConcentrationCalculatorActivity : BaseActivity() {

    /**
     * Set in onCreate before any view access. Reading it earlier throws.
     */
    lateinit var binding: MoleCalculatorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MoleCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarTitle.setText(R.string.concentrat_calc_name)
        binding.backBtn.setOnClickListener { finish() }
        binding.composeView.setContent { ConcentrationCalculator() }
    }
}

@Composable
fun ConcentrationCalculator() {
    // These values live in remember, so they survive recomposition but reset when the activity is
    // recreated.
    var weight by remember { mutableStateOf(0.0) }
    var molar by remember { mutableStateOf(0.0) }
    // concentration doubles as the "answer shown" flag. It stays 0.0 until the first successful
    // press.
    var concentration by remember { mutableStateOf(0.0) }
    // Holds the text for the result region and is written together with concentration.
    var result by remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(colorResource(R.color.dark), RectangleShape)
    ) {
        // The backslash is escaped for Kotlin, so the formula view receives the LaTeX command
        // \frac.
        CalcComponents(0).FormulaView("C = \\frac{n}{V}", 140f, "20px")
        CalcComponents(0).NumericInput(
            label = stringResource(R.string.concentrat_calc_value0_title),
            value = weight,
            onValueChange = { weight = it },
            placeholder = stringResource(R.string.concentrat_calc_value0_hint),
            color = colorResource(R.color.pro2_vs_icon1),
        )
        CalcComponents(0).NumericInput(
            label = stringResource(R.string.concentrat_calc_value1_title),
            value = molar,
            onValueChange = { molar = it },
            placeholder = stringResource(R.string.concentrat_calc_value1_hint),
            color = colorResource(R.color.professional_orange),
        )
        // The result appears only once concentration is nonzero, and the instruction block
        // below is shown only while it is zero, so exactly one of the two is visible.
        AnimatedVisibility(
            visible = concentration != 0.0,
            enter = fadeIn() + slideInVertically() + scaleIn(),
            exit = fadeOut(),
        ) {
            CalcComponents(0).ResultRegion(
                LocalContext.current,
                colorResource(R.color.pro2_vs_icon1),
                "C",
                result
            )
        }
        if (concentration == 0.0) CalcComponents(0).TitleBlock(
            title = stringResource(R.string.concentrat_calc_instruction_title),
            subTitle = stringResource(R.string.concentrat_calc_instruction_subTitle),
            bottomText = stringResource(R.string.concentrat_calc_instruction_bottomTitle)
        )
        Spacer(modifier = Modifier.weight(1f))
        // An empty or unparseable field leaves its value at 0.0. That selects the error
        // button, which cannot be clicked.
        if (weight == 0.0 || molar == 0.0) CalcComponents(0).StartFlaskButton(
            text = LocalContext.current.getString(R.string.calc_answer_btn_error).uppercase(Locale.ROOT),
            modifier = Modifier.padding(16.dp)
        )
        else CalcComponents(0).StartFlaskButton(
            text = LocalContext.current.getString(R.string.mole_calc_answer_btn).uppercase(Locale.ROOT),
            actionFlask = colorResource(R.color.pro_screen2_6month_main),
            id = colorResource(R.color.pro_screen2_6month_main),
            modifier = Modifier
                .padding(16.dp)
                .clickable {
                    // The controller may be null, hence the safe call. The keyboard hides before
                    // the result appears.
                    keyboardController?.hide()
                    // This runs only when both inputs are nonzero, because the error button
                    // has no click handler, so it never divides by zero. For example, 2.0 /
                    // 0.5 = 4.0, shown as "4.0".
                    val value = weight / molar
                    // Both states are written in one click handler, so the next recomposition sees
                    // the result and its text together.
                    concentration = value
                    // toString gives the raw Double text with no rounding or unit. For example,
                    // 1.0 / 3.0 shows as "0.3333333333333333".
                    result = value.toString()
                }
        )
    }
}
