package app.auth

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class AuthViewModel(application: Application) : AndroidViewModel(application) {
    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    val appContext: Context = application.applicationContext

    /**
     * Nullable Boolean, although init sets it only to true or false.
     */
    val loggedInState = MutableStateFlow<Boolean?>(false)

    val tokenSaved = MutableStateFlow(false)

    init {
        // Reflects the cached Firebase user at construction only; later sign-in changes are not
        // observed here.
        if (auth.currentUser != null) {
            loggedInState.value = true
        } else {
            loggedInState.value = false
        }

        // The background job runs in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { fetchBearerToken() }
    }

    /**
     * Saves the user's ID token as the academy bearer token (moved from BackgroundJob case 2).
     */
    private suspend fun fetchBearerToken() {
        // Without a signed-in user nothing is fetched and tokenSaved keeps its previous value.
        val user = auth.currentUser ?: return
        try {
            // Passing false lets the cached ID token be returned instead of forcing a refresh.
            val result = user.getIdToken(false).await()
            val token = result?.token
            if (!token.isNullOrEmpty()) {
                saveBearerToken(appContext, token)
                tokenSaved.value = true
            }
        } catch (_: Exception) {
        }
    }

}
