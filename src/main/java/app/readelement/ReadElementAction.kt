package app.readelement

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.isotope.IsotopeActivity
import garsafen.lorrovel.pro.isotope.IsotopesForCurrentElementActivity
import garsafen.lorrovel.ui.MyPaywall.Paywall.Paywall
import garsafen.lorrovel.ui.ReadElementActivity
import app.analytics.AnalyticsLogger
import app.tables.AtomicTypeData
import app.tables.ElectronConfigTable
import u7.IntentUtils
import v9.ArrayToList
import java.net.URLEncoder
import java.util.Locale

/**
 * Runs one toolbar or navigation action on the element screen, chosen by action; the return value
 * is Unit except for action 1, which returns the localized element name array.
 */
class ReadElementAction(val activity: ReadElementActivity, val action: Int) : Function0<Any> {
    override fun invoke(): Any {
       when (action){
        0 -> {
    // Stepping back stops at index 0, so the first element never wraps to the last.
    if (activity.elementIndex > 0) {
        activity.elementIndex--
        activity.adapter.showElement(activity, activity.elementIndex)
        activity.updateElement()
        // The resulting string is discarded and has no effect.
        activity.elementIndex.toString()
    }
    return Unit
}
        1 -> {
    return activity.resources.getStringArray(R.array.element_name)
}
        2 -> {
      // Stepping forward stops at the last index of the localized name list, keeping elementIndex
      // a valid index for both the adapter and the name tables.
      if (activity.elementIndex < activity.getElementNames().size - 1) {
        activity.elementIndex++
        activity.adapter.showElement(activity, activity.elementIndex)
        activity.updateElement()
        activity.elementIndex.toString()
    }
    return Unit
}
        3 -> {
    // Closing the screen goes through the normal back handling rather than finishing directly.
    activity.onBackPressed()
    return Unit
}
        4 -> {
            /**
             * Pick the Wikipedia address for the current language.
             */
    val language = Locale.getDefault().language
    // Locale.getDefault().language yields only the language code, so the "pt_BR", "pt_PT" and
    // "zh_CN" branches never match; Chinese always takes the "zh-tw" path. Older Java codes "in"
    // and "iw" are mapped to the "id" and "he" sites.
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
        "zh" -> "https://zh.m.wikipedia.org/zh-tw/"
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
    val name: String = if (language == "en") ElectronConfigTable.englishNames[(activity.elementIndex)] else activity.getElementNames()[activity.elementIndex]
    // The name is lowercased with the default locale and then form-encoded, so spaces become "+"
    // and non-ASCII letters become percent-escaped UTF-8 bytes; e.g. "Iron" under "en" gives
    // ".../wiki/iron".
    val encode = url + URLEncoder.encode(name.lowercase(Locale.getDefault()), "UTF-8")
    // With no app able to open the link, a toast replaces the crash.
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(encode)))
    } catch (e: ActivityNotFoundException) {
        ArrayToList.showToast(activity, R.string.browser_not_found, false)
    }
    // Analytics receives the 1-based element number, so index 0 is logged as 1.
    AnalyticsLogger.logReadElementClick(activity.elementIndex + 1, "wiki")
    return Unit
}
        5 -> {
            // Non-premium users are sent to the paywall, tagged with the feature that triggered
            // it.
            if (activity.isPremium) {
        /**
         * Log about click.
         */
        AnalyticsLogger.logReadElementClick(activity.elementIndex + 1, "all_isotope_toolbar")
        // Every table is read at the same elementIndex, so all of them must stay in element order
        // and at least as long as the name list.
        val extras = arrayOf<Pair<String, Any?>>(
            Pair("symbol", AtomicTypeData.symbols[activity.elementIndex]),
            Pair("color", AtomicTypeData.colors[activity.elementIndex]),
            Pair("name_localed", activity.getElementNames()[activity.elementIndex]),
            Pair("isotopes_count", IsotopeActivity.isotopeCounts[activity.elementIndex])
        )
        val intent = Intent(activity, IsotopesForCurrentElementActivity::class.java)
        IntentUtils.putExtras(intent, extras)
        activity.startActivity(intent)
    } else {
        val extras = arrayOf<Pair<String, Any?>>(Pair("activityName", "pw_isotope"))
        val intent = Intent(activity, Paywall::class.java)
        IntentUtils.putExtras(intent, extras)
        activity.startActivity(intent)
    }
    return Unit
}
        else -> {
      (activity.binding.e as RecyclerView).f0(0)
    return Unit
}
       }
    }
}
