package garsafen.lorrovel.ui

import android.os.Bundle
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.App
import garsafen.lorrovel.R
import ui.LanguageAdapter

/**
 * The language list: picking a row stores its code as "lang" and recreates the screen, which
 * BaseActivity then shows in that language.
 */
class ChangeLanguageActivity : BaseActivity() {

    var language: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_language)
        findViewById<android.view.View>(R.id.backBtn)!!.setOnClickListener { onBackPressed() }
        val list = findViewById<RecyclerView>(R.id.languageList)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = LanguageAdapter(this)
    }

    fun setLang(code: String) {
        saveLanguage(code)
        language = code
        recreate()
    }

    companion object {
        fun saveLanguage(code: String) {
            PreferenceManager.getDefaultSharedPreferences(App.appContext!!).edit().putString("lang", code).apply()
        }
    }
}
