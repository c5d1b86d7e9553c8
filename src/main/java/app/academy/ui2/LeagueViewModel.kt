package app.academy.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.academy.ui.ChartBinding
import app.actions.LeagueSummaryLoader
import app.auth.AcademyUserRepository
import app.auth.getMongoId
import app.auth.getRank
import app.auth.getSubLevel
import app.auth.getXp
import app.dispatch.DispatchSuspendLambda
import academy.league.net.LeagueApiClient
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import garsafen.lorrovel.academia.models.league.LeagueSummaryResponse

/**
 * Exposes the user profile and the league card state as separate StateFlows.
 */
class LeagueViewModel(application: Application) : AndroidViewModel(application) {

    val _state = MutableStateFlow(UserProfileData())
    val cardState = _state.asStateFlow()

    /**
     * Profile data is shown from local storage first, then the launched job syncs it through the
     * repository.
     */
    fun syncUser(auth: AcademyUserRepository) {
        loadProfile()
        viewModelScope.launch(block = DispatchSuspendLambda(auth, this, null, 20))
    }

    fun loadProfile() {
        val ctx = getApplication<Application>().applicationContext

        val prefs =
            ctx.getSharedPreferences("academy_prefs", android.content.Context.MODE_PRIVATE)

        // The elvis fallback keeps username and email non-null, since getString may still return
        // null.
        val username = prefs.getString("username", "") ?: ""
        val email = prefs.getString("email", "") ?: ""
        val xp = getXp(ctx)
        val level = prefs.getInt("level", 1)
        val subLevel = getSubLevel(ctx)
        val rankId = getRank(ctx)
        val user = FirebaseAuth.getInstance().currentUser

        val isAnonymous = user?.isAnonymous == true
        val rawNick = prefs.getString("nickname", null)
        // An empty stored nickname is treated as absent.
        val nickname = rawNick?.takeIf { it.isNotEmpty() }

        _state.value =
            UserProfileData(username, email, xp, rankId, level, subLevel, isAnonymous, nickname = nickname)
    }

    val _summary = MutableStateFlow(
        LeagueCardState(
            summary = null,
            fetchedAtMs = 0L,
            isOffline = false,
            loaded = false
        )
    )
    val summaryFlow: StateFlow<LeagueCardState> = _summary.asStateFlow()

    var repository: LeagueApiClient? = null

    var initialized = false
    var lastLevel: Int? = null

    companion object {
        @JvmStatic
        fun onRepositoryReady(vm: LeagueViewModel, repository: LeagueApiClient) {
            val summaryState = vm._summary
            vm.repository = repository

            val mongo = getMongoId(repository.context)
            // Users with an id read the personal summary, others the public one
            val cachedKey = if (!mongo.isNullOrEmpty()) "summary" else "summary_public"
            val cached = repository.cache.get(LeagueSummaryResponse::class.java, cachedKey)
            // The cached summary is shown only while nothing is loaded yet, so it never replaces a
            // summary that is already present; loaded stays false to mark it as a preliminary
            // value.
            if (cached != null && summaryState.value.summary == null) {
                summaryState.value =
                    LeagueCardState(
                        summary = cached.data,
                        fetchedAtMs = cached.fetchedAtMs,
                        isOffline = false,
                        loaded = false
                    )
            }

            vm.viewModelScope.launch(block = ChartBinding(repository, null, 15))

            val appContext = vm.getApplication<Application>()
                .applicationContext
            // The level check compares against the value from getXp, not the stored level.
            val currentLevel = getXp(appContext)
            // On the first call lastLevel is null, so it does not count as a level change.
            val levelChanged = vm.lastLevel?.let { it != currentLevel } ?: false
            vm.viewModelScope.launch(block = LeagueSummaryLoader(repository, levelChanged, vm, currentLevel, null))
        }
    }
}
