package garsafen.lorrovel.academia.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import util.onSingleClick

import com.google.firebase.auth.FirebaseAuth

import app.auth.AcademyUserRepository
import app.auth.AuthViewModel

import kotlinx.coroutines.launch

import auth.session.SessionManager
import auth.session.RefreshReason

import appearance.WindowAppearanceHelper

import app.academy.ui2.LeagueViewModel

import data.AcademyRepository

import garsafen.lorrovel.academia.FirebaseLogin.Onboarding.AcademyOnboardingActivity
import garsafen.lorrovel.databinding.ActivityAcademyMainBinding
import garsafen.lorrovel.ui.BaseActivity

class MainActivityAcademia : BaseActivity() {

    private lateinit var binding: ActivityAcademyMainBinding

    // ✅ Auth view model
    private val loginViewModel: AuthViewModel by viewModels {
        AuthViewModel.Factory(application)
    }

    // ✅ LeagueViewModel, also read from outside the activity
    val academyViewModel: LeagueViewModel by viewModels()

    /**
     * Created on first use and then kept, so onCreate and every onResume pass the same repository
     * instance to academyViewModel.
     */
    private val uiState by lazy {
        AcademyRepository(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowAppearanceHelper.applyStatusBarAppearance(window, true)

        binding = ActivityAcademyMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Lay out behind the status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Add a top margin to avoid status bar overlap
        val layoutParams = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // getIdentifier returns 0 when the resource is not found, so the margin falls back to 0
        // instead of throwing.
        val statusBarHeight = resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        ).let { if (it > 0) resources.getDimensionPixelSize(it) else 0 }
        // The content is laid out behind the status bar, so this top margin keeps the toolbar
        // below it.
        layoutParams.setMargins(0, statusBarHeight, 0, 0)
        binding.toolbar.layoutParams = layoutParams

        // Back button
        binding.backBtn.onSingleClick {
            onBackPressed()
        }

        // ✅ Sync user and initialize repository
        val userRepository = AcademyUserRepository(this)
        academyViewModel.syncUser(userRepository)
        academyViewModel.onRepositoryReady(uiState)

        // Refresh the session on open
        SessionManager.refresh(this, RefreshReason.OPEN)

        lifecycleScope.launch {
        }

        binding.composeView.setContent {
            DailyHomeworkDialogPreview()
        }
    }

    /**
     * User and repository are synced again on every resume, so a change made while another screen
     * was in front is picked up on return.
     */
    override fun onResume() {
        super.onResume()

        // ✅ Sync user and repository
        val userRepository = AcademyUserRepository(this)
        academyViewModel.syncUser(userRepository)
        academyViewModel.onRepositoryReady(uiState)

        if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
            lifecycleScope.launch {
            }
        }
    }

    /**
     * Does nothing unless the current user exists and is anonymous; a signed-in or missing user
     * never reaches onboarding.
     */
    fun openOnboarding(authSource: String, promptReason: String) {
        if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
            // Both strings travel as extras, and the onboarding screen is asked to finish itself
            // on success so this screen is shown again.
            startActivity(
                Intent(this, AcademyOnboardingActivity::class.java)
                    .putExtra("EXTRA_AUTH_SOURCE", authSource)
                    .putExtra("EXTRA_PROMPT_REASON", promptReason)
                    .putExtra("EXTRA_FINISH_ON_SUCCESS", true)
            )
        }
    }
}
