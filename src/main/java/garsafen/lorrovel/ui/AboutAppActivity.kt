package garsafen.lorrovel.ui

import android.os.Bundle
import garsafen.lorrovel.R

/**
 * The About screen: the app's name and version under a back button. Its list of rows (the app/about files)
 * needs AboutAppModel, whose rows and their texts are not in the first commit.
 */
class AboutAppActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<android.view.View>(R.id.backBtn)!!.setOnClickListener { finish() }
    }
}
