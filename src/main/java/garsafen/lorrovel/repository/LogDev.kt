package garsafen.lorrovel.repository

import android.util.Log

/**
 * Writes message to Logcat at debug level under tag.
 */
fun logDev(tag: String, message: String) {
    Log.d(tag, message)
}
