package app.calc.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import garsafen.lorrovel.R
import helpers.Helpers
import java.util.Locale

/**
 * The calculators' shared parts (formula, value fields, answer, instructions, answer button), moved
 * here from details.ComposeFunction.
 */
class CalcComponents(val kind: Int) {

    /**
     * Both gradient colours default to gray, so a call that gives only text and modifier draws a
     * flat gray fill with rounded 10dp corners.
     */
    @Composable
    fun StartFlaskButton(
        text: String,
        actionFlask: Color = Color.Gray,
        id: Color = Color.Gray,
        modifier: Modifier
    ) {
        Box(
            modifier
                .fillMaxWidth()
                .background(Brush.linearGradient(listOf(actionFlask, id)), RoundedCornerShape(10.dp))
                .fillMaxWidth()
        ) {
            // The padding sits inside the centred Row, so the button is the label's height plus
            // 36dp (18dp above and 18dp below).
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 18.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Locale.ROOT keeps uppercasing independent of the device language, which avoids
                // rules such as Turkish dotted and dotless i.
                Text(
                    text = text.uppercase(Locale.ROOT),
                    color = colorResource(R.color.always_white),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /**
     * The field reports a Double on every keystroke. An initial value of exactly 0.0 shows an
     * empty field, so the placeholder appears instead of "0.0". Text that does not parse, such as
     * "", "-" or ".", is reported as 0.0.
     */
    @Composable
    fun NumericInput(
        label: String,
        value: Double,
        onValueChange: (Double) -> Unit,
        placeholder: String,
        color: Color
    ) {
        // The text is remembered from the first composition only. Later changes to value from the
        // caller do not rewrite the field, which keeps exactly what the user typed.
        val text = remember { mutableStateOf(if (value == 0.0) "" else value.toString()) }
        Row(
            modifier = Modifier
                .height(100.dp)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // fillMaxHeight makes this bar as tall as the row's content: the 100dp row minus 4dp
            // of padding above and below, giving 92dp.
            Box(
                Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .background(color, RoundedCornerShape(8.dp))
            )
            Column {
                Text(
                    text = label,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 1.2.dp),
                    color = colorResource(R.color.white),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The raw text is stored before the value is reported, so text that does not parse
                // stays visible while 0.0 goes to the caller.
                TextField(
                    value = text.value,
                    onValueChange = { newText ->
                        text.value = newText
                        onValueChange(newText.toDoubleOrNull() ?: 0.0)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                    placeholder = { Text(placeholder) },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }
        }
    }

    /**
     * value is the colour of the dot beside the answer title, not a number. sci is shown exactly
     * as it is passed in; nothing is formatted here.
     */
    @Composable
    fun ResultRegion(
        context: Context,
        value: Color,
        variableName: String,
        sci: String,
        thousandsSeparator: Boolean = true,
        decimalPointWithWhole: Boolean = true,
    ) {
        Column(
            Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.Center
        )
        {
            // The first flag draws only the top divider and the last flag only the bottom one. The
            // result text is unaffected.
            if (thousandsSeparator) HorizontalDivider(
                thickness = 1.dp,
                color = colorResource(R.color.divider_color)
            )
            Row(
                Modifier
                    .padding(vertical = 16.dp)
                    .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .size(8.dp)
                        .height(8.dp)
                        .background(value, CircleShape)
                )
                // weight(1f) gives the title all the width the row has left after the 8dp dot.
                Text(
                    text = context.getString(R.string.mole_calc_answer_title),
                    modifier = Modifier.weight(1f).padding(horizontal = 14.dp),
                    color = colorResource(R.color.white),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Column(
                Modifier
                    .padding(vertical = 10.dp)
                    .padding(horizontal = 14.dp)
            ) {
                Text(
                    text = variableName,
                    color = colorResource(R.color.white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = sci,
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = colorResource(R.color.white),
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            if (decimalPointWithWhole) HorizontalDivider(
                thickness = 1.dp,
                color = colorResource(R.color.divider_color)
            )
        }
    }

    /**
     * height is read as dp, and the formula is centred vertically within that fixed height.
     * textSize is passed on to MathFormula unchanged.
     */
    @Composable
    fun FormulaView(formulaFormula: String, height: Float, textSize: String) {
        Column(
            Modifier.fillMaxWidth().height(height.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Helpers.MathFormula(formulaFormula, null, textSize)
        }
    }

    @Composable
    fun TitleBlock(title: String, subTitle: String, bottomText: String) {
        // clip comes before background, so the rectangular fill is cut to the 16dp rounded
        // corners. The border is drawn on the same rounded shape, so the two line up.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .padding(horizontal = 8.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(R.color.pro2_windows_back), RectangleShape)
                .border(1.dp, colorResource(R.color.pro2_divider), RoundedCornerShape(16.dp))
        ) {
            // spacedBy puts 16dp between the title group, the divider and the bottom text.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The dot colour is a fixed resource, unlike the dot in ResultRegion,
                        // which takes its colour from the caller.
                        Box(
                            Modifier
                                .size(8.dp)
                                .height(8.dp)
                                .background(colorResource(R.color.gopro10_color2), CircleShape)
                        )
                        Text(
                            text = title,
                            color = colorResource(R.color.white),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Text(
                        text = subTitle,
                        color = colorResource(R.color.white),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.divider_color))
                Column {
                    Text(
                        text = bottomText,
                        color = colorResource(R.color.white),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Light
                    )
                }
            }
        }
    }
}
