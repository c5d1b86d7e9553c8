package garsafen.lorrovel.academia.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope

import com.google.firebase.auth.FirebaseAuth

import app.auth.AcademyUserRepository
import app.auth.AuthViewModel

import kotlinx.coroutines.launch

import auth.session.SessionManager
import auth.session.ReadyState
import auth.session.RefreshReason

import appearance.WindowAppearanceHelper

import app.academy.network.PendingResultStore
import app.academy.ui2.AcademyScreens
import garsafen.lorrovel.academia.ui.history.HistoryActivity
import garsafen.lorrovel.academia.ui.league.LevelLadderActivity
import app.academy.ui2.LeagueViewModel
import app.academy.ui2.MainActivityActions
import app.academy.ui2.UserProfileData
import app.auth.getBearerToken
import academy.league.net.LeagueApiClient
import auth.session.SignalStates

import garsafen.lorrovel.academia.FirebaseLogin.Onboarding.AcademyOnboardingActivity
import garsafen.lorrovel.databinding.ActivityAcademyMainBinding
import garsafen.lorrovel.ui.BaseActivity

class MainActivityAcademia : BaseActivity() {

    private lateinit var binding: ActivityAcademyMainBinding

    // ✅ Auth view model
    val loginViewModel: AuthViewModel by viewModels()

    // ✅ LeagueViewModel, also read from outside the activity
    val academyViewModel: LeagueViewModel by viewModels()

    /**
     * Created on first use and then kept, so onCreate and every onResume pass the same repository
     * instance to academyViewModel.
     */
    private val uiState by lazy {
        MainActivityActions(this, 0)() as LeagueApiClient
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowAppearanceHelper.setup(window, true)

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
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }

        // ✅ Sync user and initialize repository
        val userRepository = AcademyUserRepository(this)
        academyViewModel.syncUser(userRepository)
        LeagueViewModel.onRepositoryReady(academyViewModel, uiState)

        // Refresh the session on open
        SessionManager.refresh(this, RefreshReason.OPEN)

        // A session that becomes ready syncs the user and the league card again (moved from
        // FlowCollector2 case 3).
        lifecycleScope.launch {
            SessionManager.publicState.collect { event ->
                if (event is ReadyState) {
                    academyViewModel.syncUser(AcademyUserRepository(this@MainActivityAcademia))
                    LeagueViewModel.onRepositoryReady(academyViewModel, uiState)
                }
            }
        }

        binding.composeView.setContent {
            HomeContent()
        }
    }

    /**
     * The academy home: ProfileScreen with the profile, the pending results and the league card
     * (moved from LambdaDispatcher case 6).
     */
    @Composable
    fun HomeContent() {
        val userProfileData by academyViewModel.cardState.collectAsState()
        val sessionState by SessionManager.publicState.collectAsState()
        val hasNetwork by SessionManager.networkStatus.collectAsState()
        val stateFlow = PendingResultStore.pendingCount
        // A negative count means the pending results have not been loaded yet
        if (stateFlow.value < 0) {
            stateFlow.value = PendingResultStore.loadPending(this).size
        }
        val count by stateFlow.collectAsState()
        val leagueCard by academyViewModel.summaryFlow.collectAsState()
        // Clamps to zero so a still-unloaded negative count never reaches the profile screen.
        val pendingCount = if (count < 0) 0 else count
        // Copies the profile with only the pending count replaced by the live value.
        val profile = UserProfileData(
            userProfileData.username,
            userProfileData.email,
            userProfileData.xp,
            userProfileData.rankId,
            userProfileData.level,
            userProfileData.subLevel,
            userProfileData.isAnonymous,
            pendingCount,
            userProfileData.nickname
        )
        val token = getBearerToken(this)
        // True when offline, or while no session has been resolved yet: the retry block shows.
        val sessionFlag = !hasNetwork || sessionState === SignalStates.primary
        AcademyScreens.ProfileScreen(
            this,
            profile,
            { MainActivityActions(this, 2)() },
            leagueCard,
            token,
            { MainActivityActions(this, 3)() },
            { MainActivityActions(this, 4)() },
            sessionFlag,
            { MainActivityActions(this, 5)() },
            // The history and the level ladder: app/ui/actions/NavigationLambda.kt cases 11 and
            // 12, moved here to the header that opens them.
            { startActivity(Intent(this, HistoryActivity::class.java)) },
            { startActivity(Intent(this, LevelLadderActivity::class.java)) },
        )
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
        LeagueViewModel.onRepositoryReady(academyViewModel, uiState)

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
