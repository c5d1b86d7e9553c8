package app.integrity

import android.content.Context
import android.content.SharedPreferences
import app.guide.GuideStep

/**
 * The guided tour's saved state: whether the tour may show (tour_eligible), each step's state
 * ("completed" or "dismissed"), show counts and times, and how often a step was opened for the user.
 */
class GuideTourStore(context: Context?) {

    val prefs: SharedPreferences = context!!.getSharedPreferences("guide_tour", Context.MODE_PRIVATE)

    /**
     * Any state string marks the step done, because nextPendingStep only checks that the key
     * exists.
     */
    fun markStep(step: GuideStep, state: String) {
        prefs.edit().putString(keyFor(step, "state"), state).apply()
    }

    // The first step that is neither completed nor dismissed; null once every step is done.
    fun nextPendingStep(): GuideStep? = GuideStep.entries.firstOrNull { !prefs.contains(keyFor(it, "state")) }

    /**
     * This stays false until tour_eligible has been stored as true.
     */
    fun isTourActive(): Boolean = prefs.getBoolean("tour_eligible", false) && nextPendingStep() != null

    fun getAutoNavCount(step: GuideStep): Int = prefs.getInt(keyFor(step, "auto_nav"), 0)

    fun incrementAutoNav(step: GuideStep) {
        prefs.edit().putInt(keyFor(step, "auto_nav"), getAutoNavCount(step) + 1).apply()
    }

    companion object {
        /**
         * For STEP_3_SEARCH and "state" this gives guide_step_3_state.
         */
        @JvmStatic
        fun keyFor(step: GuideStep, field: String): String = "guide_step_" + step.id + "_" + field
    }
}
