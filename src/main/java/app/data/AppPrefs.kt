/*
 * Holds the app's persisted settings behind one object. It opens several SharedPreferences stores
 * when constructed and exposes typed getters and setters over fixed keys. Subscription, language,
 * text size and user id are read from the default store. Launch, visit and share flags go to the
 * market store, and the last-verified timestamp goes to the secure store. Every write uses apply,
 * so the call returns before the value reaches disk.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import com.google.android.gms.common.api.internal.h1_2

class AppPrefs(context: Context) {

    /**
     * The default file name is the preference library's default, while the other stores use fixed names;
     * renaming any of these names orphans the values already saved.
     */
    val defaultPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    val marketPrefs: SharedPreferences =
        context.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE)

    val favoritesPrefs: SharedPreferences =
        context.getSharedPreferences("FavoriteTermsList", Context.MODE_PRIVATE)

    val updatePrefs: SharedPreferences =
        context.getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE)

    /**
     * If any step of building the encrypted store throws, a plain private file with a different
     * name is used instead. Values saved in one of these two files are not seen when the other one
     * is opened.
     */
    val securePrefs: SharedPreferences = try {
        val keyBuilder = h1_2(context)
        keyBuilder.s()
        val masterKey = keyBuilder.d()
        EncryptedSharedPreferences.create(context, "billing_secure_prefs", masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    } catch (_: Exception) {
        context.getSharedPreferences("billing_secure_prefs_fallback", Context.MODE_PRIVATE)
    }

    // 구독
    var isSubscribed: Boolean
        get() = defaultPrefs.getBoolean("is_subscribed", false)
        set(value) = defaultPrefs.edit().putBoolean("is_subscribed", value).apply()

    /**
     * Pro status is exactly the subscription flag, so writing isSubscribed is the only way to
     * change it.
     */
    fun isPro(): Boolean = isSubscribed

    // 언어
    fun getLanguage(): String = defaultPrefs.getString("lang", "val0") ?: "val0"

    // 텍스트 사이즈
    fun getTextSize(): Float = defaultPrefs.getInt("text_size_new_new", 14)
        .toFloat()

    fun setLastVerifiedAt(timestamp: Long) {
        securePrefs.edit().putLong("lastVerifiedAt", timestamp).apply()
    }

    /**
     * Returns an empty string, never null, when no user id has been stored.
     */
    fun getUserId(): String = defaultPrefs.getString("userId", "") ?: ""

    fun setLaunchCount(count: Long) {
        marketPrefs.edit().putLong("launch_count130426", count).apply()
    }

    fun markVisited() {
        marketPrefs.edit().putBoolean("hasVisited130426", true).apply()
    }

    fun markShared() {
        marketPrefs.edit().putBoolean("isShared130426", true).apply()
    }
}
