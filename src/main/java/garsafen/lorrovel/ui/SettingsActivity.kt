package garsafen.lorrovel.ui

import android.os.Bundle
import garsafen.lorrovel.R
import gl.SettingsFragment

/**
 * The settings screen: a back button over gl/SettingsFragment.
 */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        findViewById<android.view.View>(R.id.backBtn)!!.setOnClickListener { onBackPressed() }
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings, SettingsFragment()).commit()
        }
    }
}
