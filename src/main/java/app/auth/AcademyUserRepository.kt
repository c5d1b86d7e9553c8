package app.auth

import academy.league.net.LeagueApiClient
import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import garsafen.lorrovel.academia.models.league.PlayerProfile

/**
 * The academy user as the server has it, kept in academy_prefs for the home screen.
 */
class AcademyUserRepository(private val context: Context) {

    /** Reads the signed-in user's profile from the server and stores it; null when there is none. */
    suspend fun syncUser(): PlayerProfile? {
        // Without a Firebase user there is nothing to sync. The user object is not used further.
        FirebaseAuth.getInstance().currentUser ?: return null
        val mongoId = getMongoId(context)
        if (mongoId.isNullOrEmpty()) return null
        // A failed fetch counts as no profile: getOrNull turns the failure into null, and nothing
        // is stored.
        val profile = LeagueApiClient(context).fetchPlayerProfile(mongoId, true).getOrNull() ?: return null
        context.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE).edit()
            .putString("nickname", profile.nickname)
            .putInt("level", profile.level)
            .apply()
        saveXp(context, profile.academyPoints)
        // A missing rank keeps the stored rank rather than clearing it.
        profile.rank?.let { saveRank(context, it) }
        saveSubLevel(context, profile.subLevel)
        return profile
    }

    /**
     * The context argument is not used. The repository's own context is.
     */
    suspend fun syncUserOnFirstLogin(context: Context): PlayerProfile? = syncUser()
}
