package app.actions

import app.auth.AuthViewModel
import app.auth.clearPrefs

/**
 * Signs the academy user out: the Firebase user and the stored academy session both go.
 */
class LogoutAction(private val vm: AuthViewModel) {
    suspend fun invoke() {
        vm.auth.signOut()
        clearPrefs(vm.appContext)
        // The flag drops last, so anything that reacts to it finds the user and the stored session
        // already cleared.
        vm.loggedInState.value = false
    }
}
