package garsafen.lorrovel.ui.onboardingScreen

import android.content.Context
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import app.analytics.AnalyticsLogger
import app.navigation.OnboardingScreens
import garsafen.lorrovel.ui.BaseActivity

/**
 * The first-run onboarding with its questionnaire; the launcher opens it until it has been
 * finished or closed once.
 */
class Onboarding_Anketa : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnboardingScreens.showAnswerPager(this)
        }
        // Back counts as closing, so it also sets the flag and ends the onboarding.
        onBackPressedDispatcher.addCallback(this) { close() }
    }

    fun close() {
        AnalyticsLogger.logOnboardingClosed("onboarding_v1")
        // The file and key must match the ones MainActivity reads, or the onboarding opens again
        // on every start.
        getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("onboarding_shown_08122025", true)
            .apply()
        finish()
    }
}
