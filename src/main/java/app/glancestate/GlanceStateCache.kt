/*
 * Keeps one DataStore per file name in a map guarded by a single mutex, so every read and update
 * for a name goes through the same store. updateState and readState both call
 * getOrCreateDataStore, which builds the store with the definition's b on the first request.
 * deleteDataStore drops the entry and deletes the definition's file under the same lock.
 */
package app.glancestate

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.lifecycle.q_2
import kg.l
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import n5.x0
import app.glancestate.g_2

internal object GlanceStateCache {
    private val mutex = Mutex()
    // A map that contains mappings from file names to data store instances we've created.
    private val dataStores = mutableMapOf<String, DataStore<*>>()

    suspend fun updateState(
        context: Context,
        definition: x0,
        fileName: String,
        updateState_: q_2,
    ): Any? {
        val dataStore = getOrCreateDataStore(context, definition, fileName)
        return dataStore.updateData(updateState_)
    }

    suspend fun readState(
        context: Context,
        definition: g_2,
        fileName: String
    ): Any? {
        return getOrCreateDataStore(context, definition, fileName).data.l()
    }

    suspend fun deleteDataStore(context: Context, definition: g_2, fileName: String) {
        mutex.withLock {
            dataStores.remove(fileName)
            definition.a(context, fileName).delete()
        }
    }

    suspend fun getOrCreateDataStore(context: Context, definition: g_2, fileName: String): DataStore<Any?> {
        return mutex.withLock {
            // Lookup and insert share one lock, so two callers racing on a new name still end up
            // with a single store.
            var dataStore = dataStores[fileName]
            if (dataStore == null) {
                dataStore = definition.b(context, fileName)
                dataStores[fileName] = dataStore
            }
            @Suppress("UNCHECKED_CAST")
            dataStore as DataStore<Any?>
        }
    }
}
