package qr

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import garsafen.lorrovel.R

/**
 * The QR screen (app.ui2.CalcScreens.QrMainScreen and QrListItem): a header with the big QR icon,
 * the three-step list, a note, and the scan button at the bottom over the scrolled content.
 */
@Composable
fun QrScreen(onClick: () -> Unit) {
    // The outer Box stacks the button over the scrolling column; systemBarsPadding keeps both
    // clear of the status and navigation bars.
    Box(Modifier.fillMaxSize().background(colorResource(R.color.dark)).systemBarsPadding()) {
        // Only this column scrolls; the button sits outside it, so it stays pinned at the bottom
        // while the content moves under it.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            val gradient = Brush.verticalGradient(listOf(colorResource(R.color.qr_main_color1), colorResource(R.color.qr_main_color2)))
            Box(Modifier.fillMaxWidth().height(370.dp).background(gradient)) {
                // The top padding comes before size, so the centred slot is 212dp tall and the
                // 170dp square sits 21dp below centre.
                Box(
                    Modifier.align(Alignment.Center).padding(top = 42.dp).size(170.dp)
                        .background(colorResource(R.color.always_white).copy(alpha = 0.3f), RoundedCornerShape(22.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // A 140dp icon in the 170dp square leaves 15dp on each side; with no content
                    // description, accessibility services skip it.
                    Icon(painterResource(R.drawable.ic_qr_big), null, Modifier.size(140.dp), colorResource(R.color.always_white))
                }
            }
            Column(Modifier.fillMaxWidth().background(colorResource(R.color.dark))) {
                HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.setting_style_divider))
                QrListItem(R.drawable.ic_qr0, colorResource(R.color.qr_main_list0), stringResource(R.string.qr_main_list0_0), stringResource(R.string.qr_main_list0_1))
                QrListItem(R.drawable.ic_qr1, colorResource(R.color.qr_main_list1), stringResource(R.string.qr_main_list1_0), stringResource(R.string.qr_main_list1_1))
                QrListItem(R.drawable.ic_qr2, colorResource(R.color.qr_main_list2), stringResource(R.string.qr_main_list2_0), stringResource(R.string.qr_main_list2_1))
                HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.setting_style_divider))
                Row(Modifier.padding(horizontal = 28.dp, vertical = 22.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.size(8.dp).clip(CircleShape).background(colorResource(R.color.cat3)))
                    Text(stringResource(R.string.qr_main_msg), Modifier.padding(start = 28.dp), colorResource(R.color.white), 12.sp)
                }
            }
        }
        // The 62dp height sits inside 16dp padding on every side; all five elevations are zero, so
        // the button casts no shadow in any state.
        Button(
            onClick, Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(16.dp).height(62.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.qr_main_color2)),
            elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
        ) {
            Text(stringResource(R.string.qr_main_btn), color = colorResource(R.color.always_white))
        }
    }
}

@Composable
fun QrListItem(iconRes: Int, color: Color, title: String, subtitle: String) {
    // Background comes before padding, so the colour also fills the padded area; the two paddings
    // give 16dp at the sides and 10dp above and below.
    Row(
        Modifier.fillMaxWidth().background(colorResource(R.color.setting_style_windowBackground))
            .padding(horizontal = 16.dp).padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 44dp slot around the 24dp icon keeps every title at the same start offset.
        Box(Modifier.size(44.dp), contentAlignment = Alignment.Center) {
            Icon(painterResource(iconRes), null, Modifier.size(24.dp), color)
        }
        Column(Modifier.padding(start = 16.dp)) {
            Text(title, color = colorResource(R.color.white), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text(subtitle, color = colorResource(R.color.white), fontSize = 14.sp)
        }
    }
}
