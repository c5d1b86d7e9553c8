package app.auth

import academy.onboarding.VelnoVanMode
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.google.firebase.auth.FirebaseAuth

/**
 * Google sign-in for the academy ("VelnoVan"): the Google account screen, then the Firebase user
 * it signs in.
 */
class VelnoVanHelper(private val context: Context) {

    /**
     * The mode travels only as the "mode" extra, under the enum's name.
     */
    fun getSignInIntent(mode: VelnoVanMode): Intent =
        Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms")
            .putExtra("mode", mode.name)

    /** True when the account screen gave an account and a Google (not guest) user is signed in. */
    suspend fun signIn(mode: VelnoVanMode, result: ActivityResult): Boolean {
        // A cancelled account screen gives false even when a user is already signed in.
        if (result.resultCode != Activity.RESULT_OK) return false
        val user = FirebaseAuth.getInstance().currentUser ?: return false
        // A guest who is still signed in after the screen counts as a failure.
        return !user.isAnonymous
    }
}
