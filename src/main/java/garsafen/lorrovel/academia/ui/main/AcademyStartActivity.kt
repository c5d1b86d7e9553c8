/*
 * Shows a start screen that waits for a view model's readiness flag, then opens onboarding or the
 * academy home and closes itself. onCreate inflates the layout and hosts Compose content that
 * collects the flag; one effect starts the view model's work, another picks and launches the next
 * activity.
 */
package garsafen.lorrovel.academia.ui.main

import academy.AcademyStartViewModel

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.a1_2

import garsafen.lorrovel.academia.FirebaseLogin.Onboarding.AcademyOnboardingActivity
import garsafen.lorrovel.ui.BaseActivity

import appearance.WindowAppearanceHelper

class AcademyStartActivity : BaseActivity() {

    lateinit var binding: a1_2
    companion object{
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowAppearanceHelper.setup(this.window, true)
        // binding is lateinit, so it must be assigned here before setContentView and the with
        // block read it.
        binding = a1_2.l(layoutInflater)
        setContentView(binding.b as RelativeLayout)

        with(binding){
            (f as TextView).text = ""
            with(d as ComposeView){
                setContent {
                    ScreenContent()
                }
            }
        }

    }

    @Composable
    fun ScreenContent(
        viewModel: AcademyStartViewModel = viewModel()
    ) {
        val state by viewModel.isReady.collectAsState()
        // Keyed on Unit, so calculateSeconds starts once when the content enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) { viewModel.calculateSeconds() }
        // Re-runs whenever the collected state changes; once ready, the onboarding is shown until
        // it has been finished once (OnboardingFinishAction), then the academy home.
        LaunchedEffect(state) {
            if (state) {
                // A missing key reads as false, so a first launch goes to onboarding.
                val shown = getSharedPreferences("app_prefs", 0).getBoolean("onboarding_shown_090126", false)
                val next = if (shown) MainActivityAcademia::class.java else AcademyOnboardingActivity::class.java
                startActivity(Intent(this@AcademyStartActivity, next))
                // Finishing after the launch keeps Back from returning to this start screen.
                finish()
            }
        }

    }

}
