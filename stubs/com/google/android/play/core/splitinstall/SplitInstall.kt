// Stand-in for Play Feature Delivery's split install (com.google.android.play:feature-delivery, not
// served here), with only the members the built code calls. There is no Play Store to download from:
// a language install completes on the device at once, reporting its session states to the
// registered listeners on the main thread after the caller's own code has run. A cancelled session
// ends as CANCELED; a test's own call to failNextInstall makes the next install end as FAILED.
package com.google.android.play.core.splitinstall

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import java.util.Locale

class SplitInstallRequest private constructor(val languages: List<Locale>) {
    class Builder {
        private val languages = mutableListOf<Locale>()
        fun addLanguage(locale: Locale): Builder = apply { languages += locale }
        fun build() = SplitInstallRequest(languages.toList())
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class SplitInstallSessionState(private val sessionId: Int, private val status: Int) {
    fun sessionId() = sessionId
    fun status() = status
}

fun interface SplitInstallStateUpdatedListener {
    fun onStateUpdate(state: SplitInstallSessionState)
}

class SplitInstallManager internal constructor() {
    private val listeners = mutableListOf<SplitInstallStateUpdatedListener>()

    fun registerListener(listener: SplitInstallStateUpdatedListener) {
        listeners += listener
    }

    fun unregisterListener(listener: SplitInstallStateUpdatedListener) {
        listeners -= listener
    }

    fun startInstall(request: SplitInstallRequest): Task<Int> {
        val id = ++lastSessionId
        val fail = failNext
        failNext = false
        Handler(Looper.getMainLooper()).post {
            val end = when {
                id in cancelled -> SplitInstallSessionStatus.CANCELED
                fail -> SplitInstallSessionStatus.FAILED
                else -> SplitInstallSessionStatus.INSTALLED
            }
            // Only DOWNLOADING comes before INSTALLED here; Play Feature Delivery also reports
            // states such as PENDING and INSTALLING.
            if (end == SplitInstallSessionStatus.INSTALLED) report(id, SplitInstallSessionStatus.DOWNLOADING)
            report(id, end)
        }
        return Task.completed(id)
    }

    fun cancelInstall(sessionId: Int): Task<Void?> {
        cancelled += sessionId
        return Task.completed(null)
    }

    private fun report(id: Int, status: Int) {
        listeners.toList().forEach { it.onStateUpdate(SplitInstallSessionState(id, status)) }
    }

    companion object {
        private var lastSessionId = 0
        private val cancelled = mutableSetOf<Int>()
        private var failNext = false

        /** Makes the next install end as FAILED (for tests). */
        @JvmStatic
        fun failNextInstall() {
            failNext = true
        }
    }
}

object SplitInstallManagerFactory {
    @JvmStatic
    fun create(context: Context) = SplitInstallManager()
}
