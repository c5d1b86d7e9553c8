package app.util2

import android.content.Context

object PrefsNames {
    /**
     * The app's package name, which is the same whichever of its contexts is passed.
     */
    fun packageName(context: Context): String? = context.packageName
}
