/*
 * Stateless composable helpers that draw small pieces of UI. One draws a row of page-indicator
 * dots, one draws a title over a subtitle, and one draws a short centered bar. They share no state
 * and need no call order. Each takes its colors from the caller, the Material theme or app color
 * resources.
 */
package app.compose2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import garsafen.lorrovel.R

object ComposeItems {
    // Six dots; the dot of currentPage (1-based) is wider and drawn in activeColor
    @Composable
    fun PreviewPageDots(currentPage: Int, activeColor: Color) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            content = {
                repeat(6) { index ->
                    val isSelected = index == (currentPage - 1)

                    // Each dot keeps its own animation state because the calls sit at stable
                    // positions inside repeat. When the page changes, the old dot shrinks from
                    // 18dp to 6dp while the new one grows from 6dp to 18dp. The full row is then
                    // 5×6 + 18 + 5×6 gaps = 78dp wide.
                    val dotWidth by animateDpAsState(
                        targetValue = if (isSelected) 18.dp else 6.dp,
                        label = "dot_width"
                    )

                    val dotColor = if (isSelected) {
                        activeColor
                    } else {
                        // Unselected dots follow the theme's onSurface at 30% alpha, so they adapt
                        // to light and dark themes. Only the active color comes from the caller.
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
                    }

                    Box(
                        modifier = Modifier
                            .width(dotWidth)
                            .height(6.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(dotColor)
                    )
                }
            }
        )
    }


    @Composable
    fun TitleSubtitle(title: String, subTitle: String) {
        // Both texts are always drawn in R.color.white whatever the theme, with a 4dp gap between
        // them.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = title,
                color = colorResource(R.color.white),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )

            // A 16sp line height against a 14sp font keeps a wrapped subtitle's lines tight.
            Text(
                text = subTitle,
                color = colorResource(R.color.white),
                fontSize = 14.sp,
                lineHeight = 16.sp
            )
        }
    }

    @Composable
    fun Placeholder() {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            // The 2dp radius is half the 4dp height, so the 36dp bar has rounded ends. It is
            // centered horizontally with 16dp of space below it.
            Box(
                modifier = Modifier
                    .width(36.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(colorResource(R.color.white_reverse).copy(alpha = 0.6f))
            )
        }
    }

}
