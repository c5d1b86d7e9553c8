/*
 * Sets up the process when the app starts: it picks the locale for the base context, fills shared
 * static holders and starts analytics, and removes leftovers from an older fact-notification
 * setup. attachBaseContext runs before onCreate and passes the wrapped context to installMultiDex,
 * which attaches it. onCreate then fills the companion fields, registers the lifecycle observers
 * and sets the theme. trackSessionStart is called from outside this class. It uses SessionState as
 * shared state under its lock, so only the first call of a session logs session_started and does
 * the one-time check for an abandoned quiz.
 */
package garsafen.lorrovel

import academy.analytics.AcademyAnalytics
import analytics.session.AnalyticsHolder
import analytics.session.SessionEndObserver
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import app.analytics.AnalyticsLogger
import app.analytics.SessionState
import app.data.AppPrefs
import com.google.android.gms.common.api.internal.h1_2
import com.google.firebase.analytics.FirebaseAnalytics
import d7.b_2
import java.io.File
import java.util.Locale
import java.util.UUID
import localization.LocaleContextWrapper
import notifications.LegacyNotificationChannels
import analytics.session.AppLifecycleCallbacks
import storage.LegacyFactNotifications
import theme.ThemeController
import tracking.AnalyticsTracker

class App: Application() {

    companion object {
        /**
         * These holders stay null until onCreate assigns them, so code that reads them before then
         * gets null.
         */
        var firebaseAnalytics: FirebaseAnalytics? = null
        var appSettings: AppPrefs? = null
        var appContext: Context? = null

        /**
         * Opens at most one analytics session: it fills SessionState, logs session_started with
         * language, cold or warm start and pro or free status, then notifies AnalyticsTracker.
         */
        fun trackSessionStart(app: App) {
            synchronized(SessionState.lock) {
                // Returning here when an id already exists means repeated calls during one session
                // log nothing more. The check and the setup of the new session happen under one
                // lock, so two threads cannot both start a session.
                if (SessionState.sessionId != null) return
                SessionState.sessionId = UUID.randomUUID().toString()
                SessionState.startTime = SystemClock.elapsedRealtime()
                SessionState.screenCount = 0
                SessionState.eventCount = 0
            }
            val now = SystemClock.elapsedRealtime()
            val lastExit = AnalyticsHolder.getPrefs().defaultPrefs
                .getLong("last_exit_timestamp", 0L)
            // A stored value of 0 means no exit was recorded, so the start counts as cold. For
            // example, now 100_000 and lastExit 80_000 differ by 20_000, which is within 30_000,
            // so the start is warm.
            val coldWarm = if (lastExit != 0L && now - lastExit <= 30_000L) "warm" else "cold"

            val language = Locale.getDefault().language

            AnalyticsHolder.getAnalytics().logEvent(
                "session_started",
                Bundle().apply {
                    putString("pt_session_id", SessionState.sessionId ?: "background")
                    putString("device_language", language)
                    putString("cold_warm_session", coldWarm)
                    putString("user_status", if (AnalyticsHolder.getPrefs().isPro()) "pro" else "free")
                }
            )

            // Run once per cold start: clean up quizzes abandoned via process death
            if (!AcademyAnalytics.orphanedQuizChecked) {
                // The flag is set before any work, so the check runs only once per process, even
                // if reading the prefs fails later.
                AcademyAnalytics.orphanedQuizChecked = true
                val academyPrefs = AnalyticsHolder.dataStore.value
                    .getSharedPreferences("academy_analytics_prefs", Context.MODE_PRIVATE)
                val quizId = academyPrefs.getString("academy_active_quiz_id", null)
                if (!quizId.isNullOrEmpty()) {
                    val quizStartedAt = academyPrefs.getLong("academy_active_quiz_ts", 0L)
                    // The keys are removed before the age check, so a quiz that is too old or has
                    // a bad timestamp is dropped without being reported.
                    val editor = academyPrefs.edit()
                    editor.remove("academy_active_quiz_id")
                    editor.remove("academy_active_quiz_ts")
                    editor.apply()
                    // For example, a quiz started 2 hours ago has an age of 7_200_000 and is
                    // reported. A timestamp in the future gives a negative age, and a missing one
                    // is 0; neither is reported.
                    val quizAge = System.currentTimeMillis() - quizStartedAt
                    // Only report quizzes started within the last 24 hours
                    if (quizStartedAt > 0L && quizAge >= 0L && quizAge <= 86_400_000L) {
                        AcademyAnalytics.clearActiveQuiz(quizId)
                        val params = Bundle()
                        params.putString("quiz_session_id", quizId)
                        params.putString("abandon_reason", "process_death")
                        AnalyticsLogger.logEvent(params, "academy_quiz_abandoned")
                    }
                }
            }

            AnalyticsTracker.onSessionStarted()
        }
    }

    /**
     * The language code is read from the default preferences, falling back to "val0", and the
     * wrapped context is handed on as the base context.
     */
    override fun attachBaseContext(context: Context) {
        val sharedPreferencesLang: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        // Touch the remaining preference files
        context.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE)
        context.getSharedPreferences("FavoriteTermsList", Context.MODE_PRIVATE)
        context.getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE)

        // If any exception is thrown in this block, the only fallback step is opening
        // billing_secure_prefs_fallback; startup continues either way.
        try {
            val instance = h1_2(context)
            instance.s()
            b_2.a(context, "billing_secure_prefs", instance.d())
        } catch (e: Exception) {
            // Fall back to the plain preference file
            context.getSharedPreferences("billing_secure_prefs_fallback", Context.MODE_PRIVATE)
        }

        val langLetters: String? = sharedPreferencesLang.getString("lang", "val0")

        // The elvis covers a null return from getString, so the wrapper always gets a non-null
        // code.
        val newContext: Context = LocaleContextWrapper.wrap(context, langLetters ?: "val0")
        installMultiDex(newContext)
        kb.a_2.c(this, false)
    }

    /**
     * This is the only place super.attachBaseContext is called, and it must run before
     * MultiDex.install, which needs an attached base context.
     */
    fun installMultiDex(context: Context) {
        super.attachBaseContext(context)
        MultiDex.install(this)
    }


    override fun onCreate() {
        super.onCreate()

        val settings = AppPrefs(this)
        val prefs = settings.defaultPrefs

        val isLightTheme = prefs.getBoolean("AppLightTheme", false)
        val mode = if (isLightTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        appSettings = settings
        appContext = applicationContext

        ProcessLifecycleOwner.get().lifecycle.addObserver(SessionEndObserver.instance)

        // A random UUID is written only when no id is stored yet, so the same id is kept across
        // launches.
        if (settings.getUserId().isBlank()){
            val editor = prefs.edit()
            val userId = UUID.randomUUID().toString()
            editor.putString("userId", userId)
            editor.apply()
        }

        AnalyticsHolder.getAnalytics()?.setUserId(settings.getUserId())

        applicationContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            .getString("chemistry_level", null)
            ?.let { AnalyticsHolder.getAnalytics().setUserProperty("chemistry_level", it) }

        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))

        ThemeController.applyTheme(isLightTheme)
        AppCompatDelegate.setDefaultNightMode(mode)

        firebaseAnalytics?.setAnalyticsCollectionEnabled(true)
        firebaseAnalytics?.setSessionTimeoutDuration(1000)
        firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.APP_OPEN, null)

        // Kill pending fact notifications from old SharedPreferences approach
        val context = applicationContext
        val prefsDir = File(context.applicationInfo.dataDir, "shared_prefs")
        // The legacy files are detected by their XML files on disk rather than by opening them,
        // because getSharedPreferences would create the file.
        val hasLegacyPrefs = listOf("fact_notifications", "fact_notification_ab")
            .any { File(prefsDir, "$it.xml").exists() }
        // Cleanup cancels each listed unique work and every notification the app has posted, then
        // deletes the channels where channels exist.
        if (hasLegacyPrefs) {
            val workManager = WorkManager.getInstance(context)
            for (name in LegacyFactNotifications.workNames) {
                workManager.cancelUniqueWork(name)
            }
            NotificationManagerCompat.from(context).cancelAll()
            // Notification channels exist only from API 26 on, so the channel cleanup is skipped
            // on older devices.
            if (Build.VERSION.SDK_INT >= 26) {
                context.getSystemService(NotificationManager::class.java)
                    ?.let { LegacyNotificationChannels.delete(it) }
            }
            // Deleting both files makes hasLegacyPrefs false on later launches, so this cleanup
            // runs only once.
            context.deleteSharedPreferences("fact_notifications")
            context.deleteSharedPreferences("fact_notification_ab")
        }
    }

}
