package compounds

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import garsafen.lorrovel.R
import quatator.QuataTorItem
import java.util.regex.Pattern

object CompoundScreen {

    @Composable
    fun CompoundRow(item: QuataTorItem, onClick: (QuataTorItem) -> Unit) {
        val itemColor = colorResource(id = item.color)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp)
                .shadow(2.dp, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(R.color.poly_background), shape = RectangleShape)
                .clickable { onClick(item) }
        ) {
            Image(
                painter = painterResource(id = item.image),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(150.dp),
                colorFilter = ColorFilter.tint(itemColor)
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .height(2.dp)
                    .background(itemColor, RectangleShape)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(itemColor, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Shows the first character of the name, or nothing when the name is empty.
                    Text(
                        text = item.name.take(1),
                        color = colorResource(id = R.color.always_white),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .weight(1f)
                ) {
                    Text(
                        text = item.name,
                        modifier = Modifier.basicMarquee(),
                        color = colorResource(id = R.color.read_default_color),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                    // A Float such as 1.9E-4 prints in exponent form, which the code below
                    // rewrites; the values in CompoundGrid only reach this path where the float's
                    // string form uses exponent notation. A compound with no stored solubility
                    // shows an empty line.
                    val solubilityText = item.waterSolubility?.let { "${it}g/100mL" } ?: ""
                    // Exponent notation such as "E-4" is shown as " ⋅ 10" with a raised "-4"
                    val matcher = Pattern.compile("E-(\\d\\d?)").matcher(solubilityText)
                    val match = if (matcher.find()) matcher else null
                    val annotatedSolubility = buildAnnotatedString {
                        if (match == null) append(solubilityText)
                        else {
                            // Example: "1.9E-4g/100mL" becomes "1.9 ⋅ 10", a raised "-4", then
                            // "g/100mL".
                            append(solubilityText.substring(0, match.start()))
                            append(" \u22c5 10")
                            // The smaller 9 sp size together with a half-height baseline shift
                            // draws the exponent as a superscript.
                            withStyle(SpanStyle(fontSize = 9.sp, baselineShift = BaselineShift(0.5f))) {
                                append("-${match.group(1)}")
                            }
                            append(solubilityText.substring(match.end()))
                        }
                    }
                    Text(
                        text = annotatedSolubility,
                        modifier = Modifier.basicMarquee(),
                        color = colorResource(id = R.color.read_default_color),
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                }
            }
        }
    }

    @Composable
    fun CompoundGrid() {
        val context = LocalContext.current
        // The list is built once per composition entry; the names read from resources are not
        // reloaded when the configuration changes while this stays in composition.
        val polyItems = remember {
            val polyNames = context.resources.getStringArray(R.array.poly_uglerod_name_new)
            // Items are matched to names in R.array.poly_uglerod_name_new by position, so this
            // order must follow the array's order. Some rows have null for the values that may be
            // absent.
            val list = listOf(
                QuataTorItem("C10H8", 128.17f, 2, "91-20-3", 80.2f, 218f, 31f, false, R.color.poly_1, R.drawable.poly_1, ""),
                QuataTorItem("C12H8", 152.19f, 3, "208-96-8", 92.5f, 280f, 16.1f, false, R.color.poly_2, R.drawable.poly_2, ""),
                QuataTorItem("C12H10", 154.21f, 3, "83-32-9", 93.4f, 279f, 3.8f, false, R.color.poly_3, R.drawable.poly_3, ""),
                QuataTorItem("C13H10", 166.22f, 3, "86-73-7", 114.8f, 295f, 1.9f, false, R.color.poly_4, R.drawable.poly_4, ""),
                QuataTorItem("C14H10", 178.23f, 3, "85-01-8", 101f, 340f, 1.1f, false, R.color.poly_5, R.drawable.poly_5, ""),
                QuataTorItem("C14H10", 178.23f, 3, "120-12-7", 215f, 340f, 0.045f, false, R.color.poly_6, R.drawable.poly_6, ""),
                QuataTorItem("C16H10", 202.25f, 4, "206-44-0", 110f, 375f, 0.26f, false, R.color.poly_7, R.drawable.poly_7, ""),
                QuataTorItem("C16H10", 202.25f, 4, "129-00-0", 156f, 404f, 0.135f, false, R.color.poly_8, R.drawable.poly_8, ""),
                QuataTorItem("C18H12", 228.29f, 4, "56-55-3", 160f, 438f, 0.011f, true, R.color.poly_9, R.drawable.poly_9, ""),
                QuataTorItem("C18H12", 228.29f, 4, "218-01-9", 254f, 448f, 0.002f, true, R.color.poly_10, R.drawable.poly_10, ""),
                QuataTorItem("C20H12", 252.31f, 5, "205-99-2", 168f, 481f, 0.0015f, true, R.color.poly_11, R.drawable.poly_11, ""),
                QuataTorItem("C20H12", 252.31f, 5, "207-08-9", 217f, 480f, 0.0008f, true, R.color.poly_5, R.drawable.poly_12, ""),
                QuataTorItem("C20H12", 252.31f, 5, "50-32-8", 179f, 495f, 0.0016f, true, R.color.poly_13, R.drawable.poly_13, ""),
                QuataTorItem("C22H14", 278.35f, 5, "53-70-3", 266f, 524f, 0.0005f, true, R.color.poly_14, R.drawable.poly_14, ""),
                QuataTorItem("C22H12", 276.33f, 6, "191-24-2", 278f, 550f, 0.00026f, false, R.color.poly_15, R.drawable.poly_15, ""),
                QuataTorItem("C22H12", 276.33f, 6, "193-39-5", 163.6f, 530f, 0.00019f, true, R.color.poly_9, R.drawable.poly_16, ""),
                QuataTorItem("C18H12", 228.29f, 4, "92-24-0", 357f, null, null, false, R.color.poly_11, R.drawable.poly_17, ""),
                QuataTorItem("C22H14", 278.35f, 5, "135-48-8", 300f, null, null, false, R.color.poly_4, R.drawable.poly_18, ""),
                QuataTorItem("C24H12", 300.35f, 7, "191-07-1", 428f, 525f, null, false, R.color.poly_8, R.drawable.poly_19, ""),
                QuataTorItem("C20H12", 252.31f, 5, "198-55-0", 277f, 400f, null, false, R.color.poly_1, R.drawable.poly_20, "")
            )

            // If the array has fewer entries than the list, the remaining items keep their empty
            // name; extra array entries are ignored.
            list.forEachIndexed { index, item -> if (index < polyNames.size) item.name = polyNames[index] }
            list
        }

        val orientation = LocalConfiguration.current.orientation
        // Landscape uses three columns and every other orientation uses two.
        val columns = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2

        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
            contentPadding = PaddingValues(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 8.dp)
        ) {
            // The click handler is empty, so tapping a card does nothing beyond the ripple from
            // clickable.
            items(polyItems) { item ->
                CompoundRow(item) { }
            }
        }
    }
}
