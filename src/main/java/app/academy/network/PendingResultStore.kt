/*
 * Keeps game results waiting to be sent in the private SharedPreferences file "academy_outbox"
 * under "pending_results", as one JSON list that is read whole and rewritten whole on every
 * change. dropExpired only filters in memory, so its result affects storage only after it goes
 * through saveAll. saveAll also publishes the new list size on pendingCount. scheduleFlush reads
 * the stored list and, when it is not empty, enqueues a WorkManager job under one fixed unique
 * name.
 */
package app.academy.network

import android.content.Context
import androidx.core.content.edit
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import garsafen.lorrovel.academia.game.GameResultSyncWorker
import garsafen.lorrovel.academia.models.game.PendingGameResult
import java.util.concurrent.TimeUnit
import academy.analytics.AcademyAnalytics

/**
 * Persistent outbox for game results that are waiting to be synced.
 *
 * Items are stored in SharedPreferences as a JSON array and survive process death.
 * Flush attempts are scheduled via [GameResultSyncWorker] (WorkManager).
 */
object PendingResultStore {
    private val gson = Gson()
    private val listType = object : TypeToken<List<PendingGameResult>>() {}.type

    /**
     * Holds -1 until saveAll first runs in this process. loadPending never updates it, so it shows
     * the last saved size, not what was on disk at startup.
     */
    val pendingCount = MutableStateFlow(-1)

    /** Filters out items queued more than 30 days ago, logging each one as expired, and returns the rest. */
    fun dropExpired(list: List<PendingGameResult>): List<PendingGameResult> {
        // Both filters use the same timestamp, so each item lands in exactly one of kept or
        // expired. The limit is 30 × 24 × 3600 × 1000 ms. An item queued exactly that long ago is
        // still kept, because the test is <=.
        val cutoff = System.currentTimeMillis()
        val kept = list.filter { cutoff - it.queuedAt <= 2_592_000_000L }
        val expired = list.filter { cutoff - it.queuedAt > 2_592_000_000L }
        expired.forEach { item ->
            AcademyAnalytics.logResultDropped(
                item.quizSessionId,
                item.gameMode,
                "expired",
                null,
                null
            )
        }
        return kept
    }

    fun saveAll(context: Context, list: List<PendingGameResult>) {
        context.applicationContext
            .getSharedPreferences("academy_outbox", Context.MODE_PRIVATE)
            .edit {
                // Removing the key instead of storing "[]" lets loadPending return through its
                // null shortcut. The core-ktx edit block applies the change asynchronously, while
                // pendingCount is set right away.
                if (list.isEmpty()) remove("pending_results")
                else putString("pending_results", gson.toJson(list))
            }
        pendingCount.value = list.size
    }

    /**
     * Locks on the object, so loads cannot interleave with removeBySessionId. A direct call to
     * saveAll takes no lock.
     */
    @Synchronized
    fun loadPending(context: Context): List<PendingGameResult> {
        val prefs = context.applicationContext
            .getSharedPreferences("academy_outbox", Context.MODE_PRIVATE)
        val json = prefs.getString("pending_results", null) ?: return emptyList()
        return try {
            // Gson returns null for a stored literal null, and that case becomes an empty list.
            gson.fromJson<List<PendingGameResult>>(json, listType) ?: emptyList()
        } catch (e: Exception) {
            // Unreadable stored data is discarded
            prefs.edit { remove("pending_results") }
            emptyList()
        }
    }

    @Synchronized
    fun removeBySessionId(context: Context, quizSessionId: String) {
        // Read, filter and write happen under one reentrant lock, so the nested loadPending call
        // does not deadlock. Every item with this id is removed, not only the first.
        val updated = loadPending(context).filter { it.quizSessionId != quizSessionId }
        saveAll(context, updated)
    }

    /** Schedules a flush via [GameResultSyncWorker]. */
    fun scheduleFlush(context: Context, requireNetwork: Boolean) {
        val items = loadPending(context)
        if (items.isEmpty()) return

        // REPLACE cancels queued work with the same name and puts this request in its place. It is
        // chosen only when the caller passes requireNetwork and the worker reports no sync in
        // progress. In every other case KEEP enqueues only if no unfinished work with that name
        // exists.
        val alreadySyncing = GameResultSyncWorker.isSyncing
        val policy = if (requireNetwork && !alreadySyncing)
            ExistingWorkPolicy.REPLACE
        else
            ExistingWorkPolicy.KEEP

        // Whatever requireNetwork is, the work waits for a connected network. When the worker asks
        // for a retry, the delay grows exponentially from 30 seconds.
        val request = OneTimeWorkRequestBuilder<GameResultSyncWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()


        // All calls share one unique name, so they feed a single chain and never start flushes
        // side by side.
        WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
            "academy_game_result_flush",
            policy,
            request
        )
    }

}
