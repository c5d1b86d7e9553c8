// Stand-in for Google Play services' Task (play-services-tasks, not served here), with only the
// members the built code calls: its owner completes it once and its success listeners are called.
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class Task<T> {
    private val successListeners = mutableListOf<OnSuccessListener<in T>>()

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> = apply { successListeners += listener }

    // No owner here fails a task.
    fun addOnFailureListener(listener: OnFailureListener): Task<T> = this

    internal fun setResult(result: T) = successListeners.forEach { it.onSuccess(result) }
}
