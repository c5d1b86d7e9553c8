package app.guide

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The step the guide dialog shows; the screen recomposes when it changes.
 */
class GuideState(step: GuideStep) {
    private var current by mutableStateOf(step)

    fun currentStep(): GuideStep = current

    // The step after the current one in the tour's order.
    fun advance(): GuideStep = GuideConfig.guideSteps()[current.ordinal + 1]

    fun setStep(step: GuideStep) {
        current = step
    }
}

/**
 * The tour order is the enum's declaration order, and both advance and the screen's ordinal lookup
 * depend on it.
 */
object GuideConfig {
    fun guideSteps(): List<GuideStep> = GuideStep.entries
}
