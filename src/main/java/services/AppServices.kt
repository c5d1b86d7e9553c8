package services

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import garsafen.lorrovel.App
import storage.AppSettings

/**
 * App-wide services, as App.onCreate sets them up.
 */
object AppServices {

    val context: Context
        get() = App.appContext!!

    fun settings(): AppSettings = App.appSettings!!

    fun analytics(): FirebaseAnalytics = App.firebaseAnalytics!!
}
