package academy

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import auth.session.SessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The academy splash: ready once the session has been resolved, or after [MAX_SECONDS].
 */
class AcademyStartViewModel(application: Application) : AndroidViewModel(application) {

    private val ready = MutableStateFlow(false)
    val isReady = ready.asStateFlow()

    fun calculateSeconds() {
        viewModelScope.launch {
            // The wait is capped at MAX_SECONDS in milliseconds (5 gives 5000 ms). Ready is set
            // once the wait returns, whatever its result.
            SessionManager.waitForSession(getApplication(), MAX_SECONDS * 1000L)
            ready.value = true
        }
    }

    companion object {
        const val MAX_SECONDS = 5
    }
}
