package garsafen.lorrovel.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import localization.LocaleContextWrapper

/**
 * Base of the app's screens: each is shown in the language chosen in the settings ("lang").
 */
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // "val0" applies when no language is stored. The elvis covers getString returning null.
        val lang = PreferenceManager.getDefaultSharedPreferences(newBase).getString("lang", "val0") ?: "val0"
        // The context is wrapped before it is attached, so the screen's resources load in that
        // language from the start.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, lang))
    }
}
