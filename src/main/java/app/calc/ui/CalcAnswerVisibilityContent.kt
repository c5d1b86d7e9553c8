/*
 * Draws a divider, an optional formula label and an optional numeric answer in one column, reading
 * both mutable states during composition so the panel recomposes when they change. The two
 * branches differ only in accent color, the variable caption resource and whether a unit string
 * follows the number. The scope parameter is accepted but not read in the body.
 */
package app.calc.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import garsafen.lorrovel.R
import widgets.ElementCaption

// Animated answer panel: variant 0 shows the concentration answer, any other variant the mole answer.
class CalcAnswerVisibilityContent(
    val labelState: MutableState<String>,
    val answerState: MutableState<Double>,
    val variant: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Only 0 selects the concentration layout; every other value, including negatives, falls
        // through to the mole layout.
        when (variant) {
            0 -> {
                Column {
                    HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.divider_color))
                    // An empty label skips both the spacer and the formula, so no blank gap sits
                    // under the divider.
                    if (labelState.value.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        ElementCaption(0).FormulaText(labelState.value, 80, "18px")
                    }
                    // 0.0 acts as the "no answer" marker, so a computed result of exactly zero is
                    // hidden too.
                    if (answerState.value != 0.0) {
                        // %.4f follows the default locale, which may print a decimal comma; the
                        // replace turns 1,2345 into 1.2345, and it also changes any comma inside
                        // the appended unit text.
                        ElementCaption(0).AnswerRow(
                            LocalContext.current,
                            colorResource(R.color.pro2_search_color2),
                            stringResource(R.string.concentrat_calc_answer_variable),
                            String.format(
                                "%.4f " + stringResource(R.string.concentrat_calc_answer_unit),
                                answerState.value
                            ).replace(",", "."),
                            false,
                        )
                    }
                }
            }
            else -> {
                Column {
                    HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.divider_color))
                    if (labelState.value.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        ElementCaption(0).FormulaText(labelState.value, 80, "18px")
                    }
                    if (answerState.value != 0.0) {
                        // Same formatting as the concentration branch, but the number is shown
                        // with no unit.
                        ElementCaption(0).AnswerRow(
                            LocalContext.current,
                            colorResource(R.color.professional_orange),
                            stringResource(R.string.mole_calc_answer_variable),
                            String.format("%.4f", answerState.value).replace(",", "."),
                            false,
                        )
                    }
                }
            }
        }
    }
}
