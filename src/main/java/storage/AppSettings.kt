package storage

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class AppSettings(context: Context) {

    val getDefaultPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun getUserId(): String = getDefaultPrefs.getString("userId", "") ?: ""

    fun isPro(): Boolean = getDefaultPrefs.getBoolean("is_subscribed", false)
}
