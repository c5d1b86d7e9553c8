package garsafen.lorrovel.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.readelement.ChangeLanguageAction
import app.readelement.LanguageDialogAction
import app.readelement.LanguageSearch
import app.util2.setOnClickAction
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import garsafen.lorrovel.App
import garsafen.lorrovel.databinding.ActivityChangeLanguageBinding
import ui.LanguageAdapter

/**
 * The language list: a picked row goes to LanguageDialogAction, which stores its code as "lang" and
 * recreates the screen (BaseActivity then shows it in that language), first installing the
 * language's split where it has a locale.
 */
class ChangeLanguageActivity : BaseActivity() {

    var language: String? = null
    lateinit var binding: ActivityChangeLanguageBinding
    lateinit var splitManager: SplitInstallManager
    var sessionId = 0
    var downloadDialog: AlertDialog? = null

    /**
     * Status updates arrive for split installs. Only INSTALLED stores the choice.
     */
    private val installListener = SplitInstallStateUpdatedListener { state ->
        when (state.status()) {
            SplitInstallSessionStatus.INSTALLED -> {
                downloadDialog?.dismiss()
                // language must be set before an install starts, or this throws.
                saveLanguage(language!!)
                // recreate() runs attachBaseContext again, which reads the new "lang".
                recreate()
            }
            // On failure or cancel, only the dialog closes, and the stored language stays as it
            // was.
            SplitInstallSessionStatus.FAILED, SplitInstallSessionStatus.CANCELED -> downloadDialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        splitManager = SplitInstallManagerFactory.create(this)
        // The listener is registered here and removed in onDestroy, so it doesn't outlive the
        // activity.
        splitManager.registerListener(installListener)
        binding.backBtn.setOnClickAction(ChangeLanguageAction(this, 0))
        val adapter = LanguageAdapter(LanguageDialogAction(this, 0))
        binding.languageList.layoutManager = LinearLayoutManager(this)
        binding.languageList.adapter = adapter
        val search = LanguageSearch(adapter, this)
        binding.searchField.doAfterTextChanged { search(it.toString()) }
    }

    override fun onDestroy() {
        splitManager.unregisterListener(installListener)
        super.onDestroy()
    }

    companion object {
        fun saveLanguage(code: String) {
            // apply() updates the in-memory value at once and writes to disk later, so a recreate
            // right after it reads the new code. App.appContext must be set.
            PreferenceManager.getDefaultSharedPreferences(App.appContext!!).edit().putString("lang", code).apply()
        }
    }
}
