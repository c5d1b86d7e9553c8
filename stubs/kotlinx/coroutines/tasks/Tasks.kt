// Stand-in for kotlinx-coroutines-play-services (not served here): await on the Task stand-in.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Waits only for success; the library's await also throws on failure and cancels on a cancelled
 * task.
 */
suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
    addOnSuccessListener { cont.resume(it) }
}
