package plan.model

import androidx.compose.ui.graphics.Color

/**
 * Модель данных для профессионального плана
 */
data class ProfessionalPlanModel(
    val title: String,
    val color1: Color,
    val color2: Color
)
