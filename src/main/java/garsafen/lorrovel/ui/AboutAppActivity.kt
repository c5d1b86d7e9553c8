package garsafen.lorrovel.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.about.AboutAdapter
import garsafen.lorrovel.R
import garsafen.lorrovel.models.AboutAppModel

/**
 * The About screen: the app's name and version, the developer's buttons and the links, as rows of
 * AboutAdapter.
 */
class AboutAppActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<android.view.View>(R.id.backBtn)!!.setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.aboutList)!!
        // The order of the list below is the display order, and each header precedes its rows.
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = AboutAdapter(listOf(
            AboutAppModel.BigHeader,
            AboutAppModel.Header(getString(R.string.about_developer), R.color.about_app_category_about),
            AboutAppModel.DeveloperView,
            AboutAppModel.Header(getString(R.string.about_links), R.color.about_app_category_social),
            AboutAppModel.Socials(getString(R.string.about_instagram), getString(R.string.about_link_instagram), R.drawable.ic_about_link),
            AboutAppModel.Socials(getString(R.string.about_telegram), getString(R.string.about_link_telegram), R.drawable.ic_about_link)
        ))
    }
}
