package garsafen.lorrovel.calculators.halfLifeCalculator

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import binding.MoleCalculatorBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

/**
 * Half-life calculator (moved here: the screen from app.ui2.CalcScreens.HalfLifeCalculator, its
 * button label from app.ui.lambdas.ComposeLambdaSwitch case 11, the calculation from
 * app.academy.ui.SwitchLambda case 12 and the back button from app.actions2.ActionInvoker case 15).
 */
class HalfLifeCalculatorActivity : BaseActivity() {

    /**
     * Set in onCreate before any view access. Reading it earlier throws.
     */
    lateinit var binding: MoleCalculatorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MoleCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        binding.composeView.setContent {
            // Material Text and buttons inside default to white content colour unless given a
            // colour explicitly.
            CompositionLocalProvider(LocalContentColor provides colorResource(R.color.white)) { HalfLifeCalculator() }
        }
    }
}

/** What to compute: the half-life from k, or the decay constant k from the half-life. */
enum class Half { HALF_LIFE, DECAY_CONSTANT }

@Composable
fun HalfLifeCalculator() {
    // The mode starts at half-life, the time text starts empty and the result starts null, so no
    // result line shows at first.
    val modeState = remember { mutableStateOf(Half.HALF_LIFE) }
    val timeState = remember { mutableStateOf("") }
    val resultState = remember { mutableStateOf<Double?>(null) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("Калькулятор полураспада", fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(16.dp))
        Text("Что рассчитать?")
        // The menu lists values in declaration order and shows their raw enum names.
        ChoiceSelector(Half.values().toList(), modeState.value) { modeState.value = it }
        Spacer(Modifier.height(16.dp))
        TextField(
            timeState.value, { timeState.value = it }, Modifier.fillMaxWidth(),
            label = { Text(if (modeState.value == Half.HALF_LIFE) "k" else "t₁/₂") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
        Spacer(Modifier.height(16.dp))
        // The result changes only on this press. Editing the text or switching mode leaves the old
        // number in place.
        Button({ calcHalfLife(timeState, modeState, resultState) }, Modifier.fillMaxWidth()) {
            Text("Рассчитать")
        }
        Spacer(Modifier.height(24.dp))
        val result = resultState.value
        if (result != null) {
            // Half-life results carry a time unit and decay-constant results an inverse time
            // unit. Example: 0.5 shows as "t₁/₂ = 0.5000 времени".
            val unit = if (modeState.value == Half.HALF_LIFE) "времени" else "1/времени"
            Text(
                String.format((if (modeState.value == Half.HALF_LIFE) "t₁/₂" else "k") + " = %.4f " + unit, result),
                color = Color(0xFF00695C), fontSize = 20.sp, fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/** A button showing the selected value; it opens a menu of all values. */
@Composable
fun ChoiceSelector(list: List<Half>, selected: Half, onSelected: (Half) -> Unit) {
    // The open/closed flag is local to each selector and starts closed.
    val expandedState = remember { mutableStateOf(false) }
    Box {
        OutlinedButton({ expandedState.value = true }) { Text(selected.name) }
        // Tapping outside the menu dismisses it without changing the selection.
        DropdownMenu(expandedState.value, { expandedState.value = false }) {
            for (option in list) {
                DropdownMenuItem({
                    // The callback runs before the menu collapses.
                    onSelected(option)
                    expandedState.value = false
                }) { Text(option.name) }
            }
        }
    }
}

// calcHalfLife
fun calcHalfLife(timeState: MutableState<String>, modeState: MutableState<Half>, resultState: MutableState<Double?>) {
    // A value that fails to parse or is zero gives null instead of a division. 0.693 is about
    // ln 2, so d = 0.1 gives 6.93.
    val d = timeState.value.toDoubleOrNull()
    resultState.value = if (d != null && d != 0.0) {
        // Both modes divide because t₁/₂ = ln2 / k and k = ln2 / t₁/₂ have the same form. A new
        // Half value would reach the throwing branch.
        0.693 / when (modeState.value.ordinal) {
            0 -> d
            1 -> d
            else -> throw NoWhenBranchMatchedException()
        }
    } else {
        null
    }
}
