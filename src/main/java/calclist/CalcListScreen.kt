package calclist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calc.CalcListModel
import garsafen.lorrovel.R

/** The calculators hub: one card per calculator; a tap runs the card's action. */
class CalcListScreen {

    @Composable
    fun Screen(calcList: List<CalcListModel>) {
        LazyColumn(Modifier.fillMaxSize().background(colorResource(R.color.dark))) {
            items(calcList) { showCalcItem(it) }
        }
    }

    @Composable
    fun showCalcItem(item: CalcListModel) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color(if (item.isPro) item.mainColor else item.freeColor))
                .clickable { item.action() }
                .padding(16.dp)
        ) {
            Text(item.title, color = colorResource(R.color.always_white), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(item.description, color = colorResource(R.color.always_white), fontSize = 14.sp)
        }
    }
}
