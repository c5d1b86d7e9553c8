/*
 * Shows one entry from a set of parallel string-array resources in a collapsing screen, using a
 * single mutable index as the shared cursor. onCreate reads the starting index from the launch
 * intent, applies category colors, binds the views, and gives the list adapter a callback that
 * steps the index forward or back. Each step rebinds the views and recolors them, then passes the
 * new background resource back to the adapter. The wiki button builds a mobile Wikipedia link from
 * the device language and the current name.
 */
package garsafen.lorrovel.ui

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.activity_read_element_new.*
import garsafen.lorrovel.App
import garsafen.lorrovel.R
import garsafen.lorrovel.adapters.read.info.ElementsAdapter
import garsafen.lorrovel.helpers.AdRequestFactory
import garsafen.lorrovel.helpers.UrlOpener
import garsafen.lorrovel.data.ElementData
import garsafen.lorrovel.data.ElementInfo
import garsafen.lorrovel.utils.Analytics
import garsafen.lorrovel.utils.setOnClick
import garsafen.lorrovel.models.CategoryStyle
import java.net.URLEncoder
import java.util.Locale

class ActivityReadElement : BaseActivity() {

    /**
     * names, systemNames and symbols are read at the same index, so they are treated as parallel
     * arrays; lazy loading defers the reads until resources are available after creation.
     */
    private val names: Array<String> by lazy { resources.getStringArray(R.array.element_name) }
    private val systemNames by lazy { resources.getStringArray(R.array.element_en_name) }
    private val symbols by lazy { resources.getStringArray(R.array.element_symbol) }

    /**
     * Shared cursor: set from the intent, changed only by the adapter callback, and read by
     * bindElementViews, applyCategoryColors calls and openWikiArticle.
     */
    private var index: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_element_new)

        backBtn.setOnClick { onBackPressed() }
        wikiBtn.setOnClick { openWikiArticle() }

        overlay.setOnClick { elInfoRecycler.v1(0) }

        banner_ad.b(AdRequestFactory.create())

        // Drive the header motion by how far the app bar is collapsed
        appbar.b(object : AppBarLayout.e_2 {
            override fun a(appBarLayout: AppBarLayout, offset: Int) {
                // The offset is zero or negative, so negating it and dividing by the scroll range
                // gives progress from 0 to 1; for example an offset of -150 with a range of 300
                // yields 0.5.
                val seekPosition = -offset / appbar.totalScrollRange.toFloat()
                readMotion.progress = seekPosition
            }

        })


        // Lets the layout extend behind the status bar so the collapsing header can draw to the
        // top edge.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The !! throws if the activity is started with no extras at all, while a Bundle with no
        // elementIndex key yields 0.
        index = intent.extras!!.getInt("elementIndex")
        // Despite the name, this holds a color resource id (backgroundRes) rather than a resolved
        // color int.
        var backgroundColor = applyCategoryColors(index)

        bindElementViews()

        // The callback receives a direction flag and a continuation; the adapter gets the updated
        // background resource through that continuation.
        elInfoRecycler.adapter = ElementsAdapter(index, backgroundColor, resources.getStringArray(R.array.element_name)) { increment, cb ->
            if (increment) {
                // The index never rises above 126; at the limit the click still rebinds and
                // recolors, but nothing changes and no event is logged.
                if (index < 126) {
                    Analytics.logEvent(App.analytics(), "next_element_click", "read_element" to "next_element_click")
                    index++
                }
            } else {
                // The matching lower bound keeps the index at 0 or above.
                if (index > 0) {
                    Analytics.logEvent(App.analytics(), "prew_element_click", "read_element" to "prew_element_click")
                    index--
                }
            }
            // Views are rebound before the colors so both reflect the new index, and only then is
            // the adapter told the new background.
            bindElementViews()
            backgroundColor = applyCategoryColors(index)
            cb.invoke(backgroundColor)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_read, menu)
        return true
    }

    private fun openWikiArticle() {
        val locale = Locale.getDefault()


        // Only the language code is compared, so the device's region matters only in the zh
        // branch; any unlisted code falls back to English.
        val language = locale.language
        // Java reports legacy codes: "in" for Indonesian, "iw" for Hebrew
        val baseUrl = when (language) {
            "af" -> "https://af.m.wikipedia.org/wiki/"
            "ar" -> "https://ar.m.wikipedia.org/wiki/"
            "az" -> "https://az.m.wikipedia.org/wiki/"
            "be" -> "https://be.m.wikipedia.org/wiki/"
            "bg" -> "https://bg.m.wikipedia.org/wiki/"
            "bn" -> "https://bn.m.wikipedia.org/wiki/"
            "bs" -> "https://bs.m.wikipedia.org/wiki/"
            "ca" -> "https://ca.m.wikipedia.org/wiki/"
            "cs" -> "https://cs.m.wikipedia.org/wiki/"
            "cy" -> "https://cy.m.wikipedia.org/wiki/"
            "da" -> "https://da.m.wikipedia.org/wiki/"
            "de" -> "https://de.m.wikipedia.org/wiki/"
            "el" -> "https://el.m.wikipedia.org/wiki/"
            "en" -> "https://en.m.wikipedia.org/wiki/"
            "eo" -> "https://eo.m.wikipedia.org/wiki/"
            "es" -> "https://es.m.wikipedia.org/wiki/"
            "et" -> "https://et.m.wikipedia.org/wiki/"
            "fa" -> "https://fa.m.wikipedia.org/wiki/"
            "fi" -> "https://fi.m.wikipedia.org/wiki/"
            "fr" -> "https://fr.m.wikipedia.org/wiki/"
            "ga" -> "https://ga.m.wikipedia.org/wiki/"
            "gl" -> "https://gl.m.wikipedia.org/wiki/"
            "gu" -> "https://gu.m.wikipedia.org/wiki/"
            "hi" -> "https://hi.m.wikipedia.org/wiki/"
            "hr" -> "https://hr.m.wikipedia.org/wiki/"
            "hu" -> "https://hu.m.wikipedia.org/wiki/"
            "hy" -> "https://hy.m.wikipedia.org/wiki/"
            "id" -> "https://id.m.wikipedia.org/wiki/"
            "in" -> "https://id.m.wikipedia.org/wiki/"
            "is" -> "https://is.m.wikipedia.org/wiki/"
            "it" -> "https://it.m.wikipedia.org/wiki/"
            "iw" -> "https://he.m.wikipedia.org/wiki/"
            "ja" -> "https://ja.m.wikipedia.org/wiki/"
            "ka" -> "https://ka.m.wikipedia.org/wiki/"
            "kk" -> "https://kk.m.wikipedia.org/wiki/"
            "km" -> "https://km.m.wikipedia.org/wiki/"
            "kn" -> "https://kn.m.wikipedia.org/wiki/"
            "ko" -> "https://ko.m.wikipedia.org/wiki/"
            "kw" -> "https://kw.m.wikipedia.org/wiki/"
            "ky" -> "https://ky.m.wikipedia.org/wiki/"
            "lt" -> "https://lt.m.wikipedia.org/wiki/"
            "lv" -> "https://lv.m.wikipedia.org/wiki/"
            "mk" -> "https://mk.m.wikipedia.org/wiki/"
            "ml" -> "https://ml.m.wikipedia.org/wiki/"
            "ms" -> "https://ms.m.wikipedia.org/wiki/"
            "nb" -> "https://no.m.wikipedia.org/wiki/"
            "ne" -> "https://ne.m.wikipedia.org/wiki/"
            "nl" -> "https://nl.m.wikipedia.org/wiki/"
            "nn" -> "https://nn.m.wikipedia.org/wiki/"
            "pl" -> "https://pl.m.wikipedia.org/wiki/"
            "pt" -> "https://pt.m.wikipedia.org/wiki/"
            "ro" -> "https://ro.m.wikipedia.org/wiki/"
            "ru" -> "https://ru.m.wikipedia.org/wiki/"
            "si" -> "https://si.m.wikipedia.org/wiki/"
            "sk" -> "https://sk.m.wikipedia.org/wiki/"
            "sl" -> "https://sl.m.wikipedia.org/wiki/"
            "sq" -> "https://sq.m.wikipedia.org/wiki/"
            "sr" -> "https://sr.m.wikipedia.org/wiki/"
            "sv" -> "https://sv.m.wikipedia.org/wiki/"
            "sw" -> "https://sw.m.wikipedia.org/wiki/"
            "ta" -> "https://ta.m.wikipedia.org/wiki/"
            "te" -> "https://te.m.wikipedia.org/wiki/"
            "th" -> "https://th.m.wikipedia.org/wiki/"
            "tr" -> "https://tr.m.wikipedia.org/wiki/"
            "uk" -> "https://uk.m.wikipedia.org/wiki/"
            "uz" -> "https://uz.m.wikipedia.org/wiki/"
            "vi" -> "https://vi.m.wikipedia.org/wiki/"
            "zh" -> if (Locale.getDefault().country == "CN") "https://zh.m.wikipedia.org/zh-cn/" else "https://zh.m.wikipedia.org/zh-tw/"
            "fil" -> "https://tl.m.wikipedia.org/wiki/"
            "pt_BR" -> "https://pt.m.wikipedia.org/wiki/"
            "pt_PT" -> "https://pt.m.wikipedia.org/wiki/"
            "zh_CN" -> "https://zh.m.wikipedia.org/zh-cn/"
            else -> "https://en.m.wikipedia.org/wiki/"

        }



        // English uses systemNames and every other language uses names; the name is lowercased
        // with the default locale and form-encoded, so a name like "Iron Ore" becomes "iron+ore".
        val localeName = URLEncoder.encode(
            if (language == "en") {
                systemNames[index]
            } else {
                names[index]
            }.toLowerCase(Locale.getDefault()), "UTF-8")



        // The encoded name is appended directly to the base URL; for zh the base ends in zh-cn/ or
        // zh-tw/ instead of wiki/.
        UrlOpener.open(this, baseUrl + localeName)
    }

    /**
     * Maps the category code at position i to a style, applies it to the header views, and returns
     * its background color resource for the adapter. Unknown codes fall back to the same style as
     * B, and only L passes a different third argument (always_reverse).
     */
    private fun applyCategoryColors(i: Int): Int {
        val categories = ElementInfo.categories()

        val categorySettings = when (categories[i]) {
            "A" -> CategoryStyle(R.color.cat3, R.string.read_cat1, R.color.always_white)
            "B" -> CategoryStyle(R.color.cat1, R.string.read_cat2, R.color.always_white)
            "C" -> CategoryStyle(R.color.cat5, R.string.read_cat3, R.color.always_white)
            "D" -> CategoryStyle(R.color.cat7, R.string.read_cat4, R.color.always_white)
            "E" -> CategoryStyle(R.color.cat9, R.string.read_cat5, R.color.always_white)
            "G" -> CategoryStyle(R.color.cat2, R.string.read_cat6, R.color.always_white)
            "H" -> CategoryStyle(R.color.cat4, R.string.read_cat7, R.color.always_white)
            "I" -> CategoryStyle(R.color.cat6, R.string.read_cat8, R.color.always_white)
            "J" -> CategoryStyle(R.color.cat8, R.string.read_cat9, R.color.always_white)
            "K" -> CategoryStyle(R.color.cat10, R.string.read_cat10, R.color.always_white)
            "L" -> CategoryStyle(R.color.cat11, R.string.read_cat11, R.color.always_reverse)
            else -> CategoryStyle(R.color.cat1, R.string.read_cat2, R.color.always_white)
        }

        // colorRes is resolved once, and that single color tints the category text, the number,
        // the icon and the symbol's end color.
        val color = ContextCompat.getColor(this, categorySettings.colorRes)

        categoryTv.setTextColor(color)
        elNumber.setTextColor(color)
        categoryIcon.setColorFilter(color)
        symbolTv.setEndColor(color)
        // backgroundRes is used twice: here as a background resource, and below resolved to a
        // color for the label filter.
        categoryBg.setBackgroundResource(categorySettings.backgroundRes)
        categoryTv.setText(categorySettings.textRes)
        labelView.setColorFilter(ContextCompat.getColor(this, categorySettings.backgroundRes))

        return categorySettings.backgroundRes
    }

    private fun bindElementViews() {
        // The drawable is found by name and is one-based; index 0 looks up element_1.
        // getIdentifier returns 0 when no such drawable exists.
        val imageId = resources.getIdentifier("drawable/element_${index + 1}", "drawable", packageName)

        with(symbolTv) {
            text = symbols[index]
        }

        with(elNameTv) { text = names[index] }

        with(elMass) {
            // The mass is followed directly by the unit string with no separator added.
            text = String.format("%s%s", ElementData.masses()[index], getString(R.string.read_gramm_moll))
        }
        // The displayed number is one-based, so index 25 shows "26".
        with(elNumber) { text = (index + 1).toString() }

        // Any colon is removed from the ys1 string before it is used as the label text.
        with(radioactiveLabel) { text = getString(R.string.ys1).replace(":", "") }

        elementImage.setImageResource(imageId)
        // The click listener is replaced on every bind, so it always opens the image id of the
        // current index.
        elementImage.setOnClick {
            Analytics.logEvent(App.analytics(), "click_img_fullscreen", "read_element" to "click_img_fullscreen")
            ImageViewer.show(this, imageId)
        }
        // The label appears only when the radioactive() entry for this index is exactly "+".
        radioactiveLabel.visibility = if (ElementInfo.radioactive()[index] == "+") View.VISIBLE else View.GONE
        // The label is hidden for indices below 118 and shown from 118 on; index 118 displays
        // number 119.
        theoreticLabel.visibility = if (index < 118) View.GONE else View.VISIBLE
    }


}
