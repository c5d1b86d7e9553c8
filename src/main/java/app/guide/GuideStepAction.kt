/*
 * Invoked as a guide dialog's dismiss or complete action: kind 0 records the step as dismissed,
 * and any other kind records it as completed. Both log the step's id, name and time since its
 * recorded start. Completion then takes the next pending step from the tour store and either opens
 * it through the host context or dismisses it after repeated automatic openings. With no step
 * left, it logs the tour's end and opens the paywall for users who are not pro.
 */
package app.guide

import android.content.Intent
import android.os.Bundle
import app.analytics.AnalyticsLogger
import analytics.session.AnalyticsHolder
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import tutorial.GuideController

class GuideStepAction(
    val tourHost: GuideController,
    val step: GuideStep,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                tourHost.tourStore.markStep(step, "dismissed")
                val startTime = tourHost.stepStartTimes[step]
                // A step with no recorded start time reports 0 ms; seconds use integer division,
                // so 2500 ms logs as 2.
                val elapsedMs = if (startTime != null) {
                    System.currentTimeMillis() - startTime
                } else {
                    0L
                }
                val elapsedSec = elapsedMs / 1000
                val analyticsBundle = Bundle().apply {
                    putInt("guide_step_id", step.id)
                    putString("guide_step_name", step.name)
                    putLong("guide_duration_ms", elapsedMs)
                    putLong("guide_duration_sec", elapsedSec)
                }
                AnalyticsLogger.logEvent(analyticsBundle, "guide_tour_step_dismissed")
            }
            else -> {
                // Same timing and logging as the dismissed branch, but under the completed mark
                // and event name.
                val tourStore = tourHost.tourStore
                tourStore.markStep(step, "completed")
                val startTime = tourHost.stepStartTimes[step]
                val elapsedMs = if (startTime != null) {
                    System.currentTimeMillis() - startTime
                } else {
                    0L
                }
                val elapsedSec = elapsedMs / 1000
                val analyticsBundle = Bundle().apply {
                    putInt("guide_step_id", step.id)
                    putString("guide_step_name", step.name)
                    putLong("guide_duration_ms", elapsedMs)
                    putLong("guide_duration_sec", elapsedSec)
                }
                AnalyticsLogger.logEvent(analyticsBundle, "guide_tour_step_completed")
                val nextStep = tourStore.nextPendingStep()
                if (nextStep != null) {
                    // The tour must still be active and the pending step, read a second time, must
                    // still match before any automatic navigation.
                    if (tourStore.isTourActive() && tourStore.nextPendingStep() == nextStep) {
                        // Once a step's automatic-navigation count reaches 2, it is marked
                        // dismissed instead of being opened again.
                        if (tourStore.getAutoNavCount(nextStep) >= 2) {
                            tourStore.markStep(nextStep, "dismissed")
                        } else {
                            // The count and primaryStep change before the cast, so they change
                            // even when the host context is not a StepHandler and no screen opens.
                            tourStore.incrementAutoNav(nextStep)
                            GuideController.primaryStep = nextStep
                            (tourHost.context as? StepHandler)?.handleStep(nextStep)
                        }
                    }
                } else {
                    AnalyticsLogger.logEventNameOnly("guide_tour_finished")
                    // Pro users stop here with only the event logged; others get the Paywall
                    // activity with activityName set to pw_guide.
                    if (!AnalyticsHolder.getPrefs().isPro()) {
                        tourHost.context.startActivity(
                            Intent(
                                tourHost.context,
                                Paywall::class.java
                            ).also {
                                it.putExtra("activityName", "pw_guide")
                            }
                        )
                    }
                }
            }
        }
    }
}
