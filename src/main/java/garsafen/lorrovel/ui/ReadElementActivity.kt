package garsafen.lorrovel.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsLogger
import app.elementlist.ItemData
import app.tables.AtomicTypeData
import app.tables.ElectronConfigTable
import app.tables.ElementDataTables
import garsafen.lorrovel.R
import garsafen.lorrovel.databinding.ActivityReadElementBinding
import garsafen.lorrovel.pdf.PDFGeneratorActivity
import garsafen.lorrovel.pro.isotope.IsotopeActivity
import garsafen.lorrovel.pro.isotope.IsotopesForCurrentElementActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import java.net.URLEncoder
import java.util.Locale

/**
 * The element page, opened with the extras "elementIndex" (0-based) and "proStatus": the element's
 * symbol, name, number and mass above its data cards (ItemData); the toolbar opens its Wikipedia
 * article.
 */
class ReadElementActivity : BaseActivity() {

    lateinit var binding: ActivityReadElementBinding
    /**
     * 0-based row index into every element table; the number shown is one more.
     */
    var elementIndex = 0
    /**
     * Read once from the "proStatus" extra in onCreate; the compare, isotope and PDF actions check
     * it.
     */
    var isPremium = false

    /** The element shown, as ItemData.navigateTo sets it. */
    var selectedPosition: Int
        get() = elementIndex
        set(value) { elementIndex = value }

    /**
     * Reads the resource each call; the array must be in element order, as it is indexed by
     * elementIndex.
     */
    fun getElementNames(): Array<String> = resources.getStringArray(R.array.element_name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReadElementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra gives 0, the first element. Set before updateElement and the adapter,
        // which both read it.
        elementIndex = intent.getIntExtra("elementIndex", 0)
        isPremium = intent.getBooleanExtra("proStatus", false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The header is bound first, then the cards are created for the same elementIndex.
        updateElement()
        binding.recyclerView.adapter = ItemData(elementIndex, isPremium, this)
    }

    /** Letting the cards' adapter go stores the favourites (ItemData.onDetachedFromRecyclerView). */
    override fun onDestroy() {
        binding.recyclerView.adapter = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_read, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button.
            android.R.id.home -> onBackPressed()
            R.id.menu_wiki -> openWikiArticle()
            R.id.menu_vs -> openCompare()
            R.id.menu_isotopes -> openIsotopes()
            R.id.menu_pdf -> openPdf()
            else -> return super.onOptionsItemSelected(item)
        }
        // Handled items return true so the event is not passed on.
        return true
    }

    /** Binds the header of the element at elementIndex. */
    fun updateElement() {
        refreshElement(false)
        refreshTitle()
    }

    /** The symbol, number and mass of the element at elementIndex. */
    fun refreshElement(animate: Boolean) {
        val i = elementIndex
        binding.symbolTv.text = AtomicTypeData.symbols[i]
        // Shown 1-based, e.g. index 25 shows 26.
        binding.elNumber.text = (i + 1).toString()
        // The mass is the argument of the read_gramm_moll format string.
        binding.elMass.text = getString(R.string.read_gramm_moll, ElementDataTables.atomicMasses[i])
    }

    /** The name of the element at elementIndex. */
    fun refreshTitle() {
        binding.elNameTv.text = getElementNames()[elementIndex]
    }

    /** Keeps the element shown in the page's intent, so a recreated page opens it again. */
    fun refreshNavigation() {
        intent.putExtra("elementIndex", elementIndex)
    }

    /** Opens the element's article on the mobile Wikipedia of the current language. */
    fun openWikiArticle() {
        // A language code only, such as "de".
        val language = Locale.getDefault().language
        // Locale.getDefault().language yields only the language code, so the "pt_BR", "pt_PT" and
        // "zh_CN" branches never match; Chinese takes the "zh-cn" path in mainland China and the
        // "zh-tw" path elsewhere. Older Java codes "in" and "iw" are mapped to the "id" and "he" sites.
        val url: String = when (language) {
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
        /**
            For English the English name list is used; for other languages
            the localized element names are used.
         */
        val name: String = if (language == "en") ElectronConfigTable.englishNames[(elementIndex)] else getElementNames()[elementIndex]
        // The name is lowercased with the default locale and then form-encoded, so spaces become "+"
        // and non-ASCII letters become percent-escaped UTF-8 bytes; e.g. "Iron" under "en" gives
        // ".../wiki/iron".
        val encode = url + URLEncoder.encode(name.lowercase(Locale.getDefault()), "UTF-8")
        // With no app able to open the link, a toast replaces the crash.
        try {
            // Whether a browser opens or the toast shows, the click is still logged after this.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(encode)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.browser_not_found, Toast.LENGTH_SHORT).show()
        }
        // Analytics receives the 1-based element number, so index 0 is logged as 1.
        AnalyticsLogger.logReadElementClick(elementIndex + 1, "wiki")
    }

    /** Compare: a pro user picks the second element; a free user gets the paywall. */
    fun openCompare() {
        // The comparison click is logged before the premium check, so paywall redirects are counted
        // too.
        AnalyticsLogger.logReadElementClick(elementIndex + 1, "vs")
        if (isPremium) {
            // The starting element is passed as a 0-based index, unlike the 1-based number sent to
            // analytics.
            startActivity(Intent(this, SelectCompareElementsActivity::class.java).putExtra("FIRST_ELEMENT", elementIndex))
        } else {
            // The "pw_vs" tag tells the paywall which feature sent the user.
            startActivity(Intent(this, Paywall::class.java).putExtra("activityName", "pw_vs"))
        }
    }

    /** Isotopes (case 5 of app/readelement/ReadElementAction.kt): the paywall for a free user. */
    fun openIsotopes() {
        // Non-premium users are sent to the paywall, tagged with the feature that triggered it.
        if (isPremium) {
            // Logged only for pro users, unlike compare, which logs before its check.
            AnalyticsLogger.logReadElementClick(elementIndex + 1, "all_isotope_toolbar")
            // Every table is read at the same elementIndex, so all of them must stay in element
            // order and at least as long as the name list.
            startActivity(Intent(this, IsotopesForCurrentElementActivity::class.java)
                .putExtra("symbol", AtomicTypeData.symbols[elementIndex])
                .putExtra("color", AtomicTypeData.colors[elementIndex])
                .putExtra("name_localed", getElementNames()[elementIndex])
                .putExtra("isotopes_count", IsotopeActivity.isotopeCounts[elementIndex]))
        } else {
            // Tagged "pw_isotope" for the paywall.
            startActivity(Intent(this, Paywall::class.java).putExtra("activityName", "pw_isotope"))
        }
    }

    /** The element card as a PDF (PDFGeneratorActivity): the paywall for a free user. */
    fun openPdf() {
        if (isPremium) {
            // proStatus is true here, since this branch needs isPremium.
            startActivity(Intent(this, PDFGeneratorActivity::class.java)
                .putExtra("elementIndex", elementIndex).putExtra("proStatus", isPremium))
        } else {
            // Tagged "pw_pdf" for the paywall.
            startActivity(Intent(this, Paywall::class.java).putExtra("activityName", "pw_pdf"))
        }
    }
}
