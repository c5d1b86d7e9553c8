/*
 * AuthStore combines a Compose sign-in screen with storage for sign-in credentials. ShowAuthScreen
 * creates remembered state holders and shares them with a SignInResultHandler, which serves as the
 * activity-result callback, and with AuthScreenContent, so an update from either side redraws the
 * screen. When the screen first enters composition, loadAuthState fills that state from stored
 * values. Credentials go through getPrefs, a lazily built and cached preferences store:
 * saveCurrentAuth writes the "current" keys, moveCurrentToPending moves them to the "pending"
 * keys, and clearPendingAuth deletes the pending keys.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import academy.onboarding.Callbacks

object AuthStore {

    @Composable
    fun ShowInfoRow(label: String, value: String) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("$label:", modifier = Modifier.width(130.dp), fontWeight = FontWeight.Medium)
            // An empty value is shown as a dash, so an unset field stays visible instead of
            // leaving a blank.
            Text(if (value.isEmpty()) "—" else value, style = MaterialTheme.typography.bodyMedium)
        }
    }

    @Composable
    fun ShowAuthScreen(
        activity: Activity,
        googleAuthClient: GoogleAuthClient,
        authRepository: AuthRepository,
        callbacks: Callbacks
    ) {
        // These holders survive recomposition. Because the same instances go to the handler, the
        // content and loadAuthState, a write from any of them redraws the screen.
        var coroutineScope = rememberCoroutineScope()
        var rank = remember { mutableStateOf("") }
        var googleId = remember { mutableStateOf("") }
        var typeAuth = remember { mutableStateOf("") }
        var bearerToken = remember { mutableStateOf("") }
        var username = remember { mutableStateOf("") }
        var email = remember { mutableStateOf("") }
        var mongoId = remember { mutableStateOf("") }
        var xp = remember { mutableStateOf("") }
        // Level and sub-level start at 1, the same default loadAuthState uses for a missing level.
        var level = remember { mutableStateOf(1) }
        var subLevel = remember { mutableStateOf(1) }
        // The handler is rebuilt only when one of these five inputs changes. The state holders are
        // not keys because their identity never changes while the screen stays in composition.
        var onResult = remember(callbacks, coroutineScope, googleAuthClient, authRepository, activity) {
            SignInResultHandler(
                callbacks,
                coroutineScope,
                googleAuthClient,
                authRepository,
                activity,
                rank,
                googleId,
                typeAuth,
                bearerToken,
                username,
                email,
                mongoId,
                xp,
                level,
                subLevel
            )
        }
        // The launcher is registered with the handler as its result callback. It is passed to the
        // content so the content can start the sign-in activity.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            onResult
        )
        Scaffold(
            topBar = { AuthTopBar() },
            content = { padding ->
                AuthScreenContent(
                    padding,
                    username,
                    email,
                    mongoId,
                    xp,
                    level,
                    subLevel,
                    callbacks,
                    launcher,
                    googleAuthClient,
                    rank,
                    googleId,
                    typeAuth,
                    bearerToken
                )
            }
        )
        // Keyed on Unit, the effect runs once each time the screen enters composition. The first
        // frame therefore shows the defaults ("" and 1) until the stored values arrive.
        LaunchedEffect(Unit) {
            loadAuthState(
                activity,
                rank,
                googleId,
                typeAuth,
                bearerToken,
                username,
                email,
                mongoId,
                xp,
                level,
                subLevel
            )
        }
    }

    /**
     * Volatile makes the cached instance written by one thread visible to the others.
     */
    @Volatile
    var cachedPrefs: SharedPreferences? = null

    // Falls back to plain preferences when the encrypted store cannot be opened.
    fun getPrefs(context: Context): SharedPreferences {
        // After the first successful build, every call returns the same instance, so the choice
        // between encrypted and plain storage is fixed for the life of the process.
        cachedPrefs?.let { return it }
        // The application context is used because the store outlives any single activity that
        // calls this method.
        val appContext = context.applicationContext
        val prefs = try {
            val key = MasterKey.Builder(appContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            EncryptedSharedPreferences.create(
                appContext,
                "academy_guest_proof_secure",
                key,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            appContext.getSharedPreferences("academy_guest_proof_plain", Context.MODE_PRIVATE)
        }
        cachedPrefs = prefs
        return prefs
    }

    /**
     * An empty bearer token writes nothing and leaves earlier entries as they were. A null userId
     * removes current_mongo_id, because putString with null acts as a removal.
     */
    fun saveCurrentAuth(context: Context, uid: String, bearerToken: String, userId: String?) {
        if (bearerToken.isEmpty()) return
        getPrefs(context).edit {
            putString("current_uid", uid)
            putString("current_secret", bearerToken)
            putString("current_mongo_id", userId)
        }
    }

    /**
     * Nothing moves unless both the current uid and the current secret exist. The mongo id is
     * optional, and when it is missing, pending_mongo_id is removed.
     */
    fun moveCurrentToPending(context: Context) {
        val prefs = getPrefs(context)
        val currentUid = prefs.getString("current_uid", null)
        val currentSecret = if (currentUid != null) prefs.getString("current_secret", null) else null
        if (currentUid == null || currentSecret == null) return
        val currentMongoId = prefs.getString("current_mongo_id", null)

        // A single edit applies the pending writes and the current removals together, so the
        // stored data never holds the credential under both names.
        getPrefs(context).edit {
            putString("pending_uid", currentUid)
            putString("pending_secret", currentSecret)
            putString("pending_mongo_id", currentMongoId)
            remove("current_uid")
            remove("current_secret")
            remove("current_mongo_id")
        }
    }

    /**
     * Removes only the pending keys. The current entries are left untouched.
     */
    fun clearPendingAuth(context: Context) {
        getPrefs(context).edit {
            remove("pending_uid")
            remove("pending_secret")
            remove("pending_mongo_id")
        }
    }

    /**
     * Fills the screen state from storage. Some values are read directly from "academy_prefs" and
     * the rest come from the helper getters. A missing string becomes "" and a missing level
     * becomes 1.
     */
    fun loadAuthState(
        activity: Activity,
        rank: MutableState<String>,
        googleId: MutableState<String>,
        typeAuth: MutableState<String>,
        bearerToken: MutableState<String>,
        username: MutableState<String>,
        email: MutableState<String>,
        mongoId: MutableState<String>,
        xp: MutableState<String>,
        level: MutableState<Int>,
        subLevel: MutableState<Int>
    ) {
        rank.value = getRank(activity) ?: ""
        googleId.value = activity.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE).getString("google_id", null) ?: ""
        typeAuth.value = activity.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE).getString("type_auth", null) ?: ""
        bearerToken.value = getBearerToken(activity) ?: ""
        username.value = activity.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE).getString("username", "") ?: ""
        email.value = activity.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE).getString("email", "") ?: ""
        mongoId.value = getMongoId(activity) ?: ""
        // The xp value is stored in the state as text, so it can be shown as-is.
        xp.value = getXp(activity).toString()
        level.value = activity.getSharedPreferences("academy_prefs", Context.MODE_PRIVATE).getInt("level", 1)
        subLevel.value = getSubLevel(activity)
    }
}
