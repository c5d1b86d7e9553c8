// Stand-in for Google Play services' Task (play-services-tasks, not served here), with only the
// members the built code calls: its owner completes it once and its listeners are called.
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class Task<T> {
    private val successListeners = mutableListOf<OnSuccessListener<in T>>()
    private val completeListeners = mutableListOf<OnCompleteListener<T>>()
    private var done = false
    private var value: T? = null

    /**
     * The listener is called inline when the task is done; Play services schedules it on the main
     * thread.
     */
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> = apply {
        @Suppress("UNCHECKED_CAST")
        if (done) listener.onSuccess(value as T) else successListeners += listener
    }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> = apply {
        if (done) listener.onComplete(this) else completeListeners += listener
    }

    // No owner here fails a task.
    fun addOnFailureListener(listener: OnFailureListener): Task<T> = this

    internal fun setResult(result: T) {
        done = true
        value = result
        successListeners.forEach { it.onSuccess(result) }
        completeListeners.forEach { it.onComplete(this) }
    }

    companion object {
        @JvmStatic
        fun <T> completed(result: T): Task<T> = Task<T>().also { it.setResult(result) }
    }
}
