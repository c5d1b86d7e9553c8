package app.auth

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.academy.ui.BackgroundJob
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AuthViewModel(application: Application) : AndroidViewModel(application) {
    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    val appContext: Context = application.applicationContext

    /**
     * Nullable Boolean, although init sets it only to true or false.
     */
    val loggedInState = MutableStateFlow<Boolean?>(false)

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
        viewModelScope.launch(block = BackgroundJob(this))
    }

}
