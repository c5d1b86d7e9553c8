/*
 * Shows the detail screen for one element, picked by the zero-based "elementIndex" extra of the
 * launching intent. onCreate stores that index first and then runs applyFamilyColors and
 * fillElementInfo, which both read it. applyFamilyColors colours the header by family and returns
 * a colour resource id. That id is passed, together with the index, to the ElementAdapter that
 * fills the RecyclerView. fillElementInfo also stores two forms of the element name in fields,
 * which onOptionsItemSelected later uses to build a Wikipedia link for the device language. An app
 * bar offset listener fades a compact title bar in when the header is fully collapsed and out
 * again on the next scroll.
 */
package garsafen.lorrovel

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.analytics.FirebaseAnalytics

import core.app.data.elements.ElementData
import core.app.data.elements.ElementMasses
import garsafen.lorrovel.adapter.ElementAdapter
import garsafen.lorrovel.ads.AdRequests
import garsafen.lorrovel.locale.LocaleResources
import garsafen.lorrovel.prefs.ThemeHelper

import java.util.Locale

/**
 * Reads its data from per-element arrays (resource arrays, ElementData, ElementMasses) that share
 * one zero-based index. It needs an intent with extras to start.
 */
class ActivityReadElement : AppCompatActivity() {
    /**
     * Assigned in onCreate before fillElementInfo installs the fullscreen-image click listener
     * that logs through it. Being lateinit, any use before onCreate assigns it throws.
     */
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Zero-based index into every per-element array used here. The number shown to the user is
     * index + 1, so index 0 displays "1" and loads drawable element_1. It stays 0 until onCreate
     * reads the extra.
     */
    private var elementIndex = 0
    /**
     * Element name from the current-locale R.array.element_name, set in fillElementInfo. Every
     * Wikipedia branch except "en" uses it as the article title, so it stays empty if the menu
     * fires before that.
     */
    private var goglName = ""
    /**
     * Element name read through LocaleResources in fillElementInfo. Only the "en" Wikipedia branch
     * uses it.
     */
    private var nameEn = ""

    /**
     * The inflated menu_read supplies the menu_wiki item handled in onOptionsItemSelected.
     * Returning true makes the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates into the menu the framework passes in, so items the superclass added are kept.
        menuInflater.inflate(R.menu.menu_read, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the toolbar up arrow and the wiki item. Every other id, and the up arrow after
        // finish(), goes on to the superclass at the end.
        val id = item.itemId
        // The up arrow just closes this screen. There is no return here, so control falls through
        // to the wiki check, which fails, and then to super.
        if (id == android.R.id.home) {
            finish()
        }
        // Opens the element's article on the mobile Wikipedia site chosen by the device language,
        // then consumes the click.
        if (id == R.id.menu_wiki) {
            // locale is kept because the "zh" branch also reads its country. code is only the
            // language part, for example "de" for a German-Germany locale.
            val locale = Locale.getDefault()
            // Locale.getLanguage can return the legacy codes "in" and "iw" instead of "id" and
            // "he", which is why both forms appear below.
            val code = locale.language
            val openWikiPage: Intent = when (code) {
                "af" -> {
                    // Lowercasing uses the default locale, so the title casing follows the device
                    // language rules, as in Turkish dotted and dotless i.
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://af.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "ar" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ar.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "az" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://az.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "be" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://be.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "bg" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://bg.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "bn" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://bn.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "bs" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://bs.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "ca" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ca.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "cs" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://cs.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "cy" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://cy.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "da" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://da.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "de" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://de.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "el" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://el.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "en" -> {
                    // The only branch that uses nameEn instead of the localized goglName as the
                    // article title.
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://en.m.wikipedia.org/wiki/" + nameEn.lowercase(
                        Locale.getDefault())))
                }
                "eo" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://eo.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "es" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://es.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "et" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://et.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "fa" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://fa.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "fi" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://fi.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "fr" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://fr.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "ga" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ga.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "gl" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://gl.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "gu" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://gu.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "hi" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://hi.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "hr" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://hr.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "hu" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://hu.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "hy" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://hy.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "id" -> {
                    // The modern Indonesian code. The legacy "in" below builds the same id.m URL.
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://id.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "in" -> {
                    // Legacy Java code for Indonesian, sent to the same id subdomain as "id".
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://id.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "is" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://is.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "it" -> {
                     Intent(Intent.ACTION_VIEW, Uri.parse("https://it.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "iw" -> {
                     // Legacy Java code for Hebrew, mapped to the he subdomain.
                     Intent(Intent.ACTION_VIEW, Uri.parse("https://he.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "ja" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ja.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "ka" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ka.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "kk" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://kk.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "km" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://km.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "kn" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://kn.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "ko" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ko.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "kw" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://kw.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "ky" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ky.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "lt" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://lt.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "lv" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://lv.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "mk" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://mk.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "ml" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ml.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "ms" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ms.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "nb" -> {
                    // Norwegian Bokmål maps to the no subdomain, while "nn" below keeps its own
                    // subdomain.
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://no.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "ne" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ne.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "nl" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://nl.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "nn" -> {
                    // Norwegian Nynorsk has its own subdomain, unlike "nb" above.
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://nn.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "pl" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://pl.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "pt", "pt_BR", "pt_PT" -> {
                    // All listed Portuguese codes share the pt subdomain.
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://pt.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "ro" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ro.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "ru" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ru.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "si" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://si.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "sk" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://sk.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "sl" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://sl.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "sq" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://sq.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "sr" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://sr.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "sv" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://sv.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "sw" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://sw.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "ta" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://ta.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "te" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://te.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "th" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://th.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "tr" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://tr.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "uk" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://uk.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "uz" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://uz.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "vi" -> {
                     Intent(Intent.ACTION_VIEW, Uri.parse("https://vi.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "zh" -> {
                    // Chinese uses a variant path instead of /wiki/. Mainland China selects the
                    // zh-cn variant, and every other "zh" locale selects zh-tw.
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://zh.m.wikipedia.org/" + (if (locale.country == "CN") "zh-cn" else "zh-tw") + "/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "fil" -> {
                    // Filipino maps to the tl subdomain.
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://tl.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                "zh_CN" -> {
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://zh.m.wikipedia.org/zh-cn/" + goglName.lowercase(
                        Locale.getDefault())))
                }
                else -> {
                    // Fallback for any code without its own branch. It opens the English site but
                    // still uses the localized goglName rather than nameEn, so the title is in the
                    // device language.
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://en.m.wikipedia.org/wiki/" + goglName.lowercase(
                        Locale.getDefault())))
                }
            }
            // ACTION_VIEW on an https URI hands the link to whichever browser or app the system
            // resolves for it.
            startActivity(openWikiPage)
            // Consumes the click so the superclass never sees menu_wiki.
            return true
        }

        // Reached for the up arrow (after finish) and for any menu item not handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Функция назначает цвет и текст
     */
    private fun applyFamilyColors(index: Int): Int {
        // Holds a colour resource id, not a resolved colour int. The caller passes it into
        // ElementAdapter and ElementActionListener.
        val gridColor: Int
        // The family array is read with the same zero-based index as all other per-element data.
        // Its letter picks one branch below.
        val familyElement = ElementData.families()
        // Every lettered branch restyles the same views: the iv_back colour, the rl_back_family
        // and iv_ab_back drawables, the tv_family text, and the colour of the family text, header
        // number, divider and compact symbol. The letter-to-colour mapping is not in order: "A"
        // uses cat3 and read_cat1, while "B" uses cat1 and read_cat2.
        when (familyElement[index]) {
            "A" -> {
                // For family "A", the method returns R.color.cat3, tv_family shows read_cat1, and
                // the header text stays white.
                gridColor = R.color.cat3
                findViewById<ImageView>(R.id.iv_back)
                    .setBackgroundColor(ContextCompat.getColor(this, R.color.cat3))
                findViewById<RelativeLayout>(R.id.rl_back_family)
                    .setBackgroundResource(R.drawable.filter_back_cat3)
                findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat1)
                findViewById<ImageView>(R.id.iv_ab_back)
                    .setBackgroundResource(R.drawable.circle_filter_cat3)
                findViewById<TextView>(R.id.tv_family)
                    .setTextColor((ContextCompat.getColor(this, R.color.always_white)))
                findViewById<TextView>(R.id.tv_header_number)
                    .setTextColor(ContextCompat.getColor(this, R.color.always_white))
                findViewById<View>(R.id.tv_header_number_divider)
                    .setBackgroundColor(ContextCompat.getColor(this, R.color.always_white))
                findViewById<TextView>(R.id.tv_ab_symbol)
                    .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            }
            "B" -> {
                // Each branch ties one cat colour to its matching filter_back and circle_filter
                // drawables. Changing a family's colour means changing all three names together.
                gridColor = R.color.cat1
            findViewById<ImageView>(R.id.iv_back)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.cat1))
            findViewById<RelativeLayout>(R.id.rl_back_family)
                .setBackgroundResource(R.drawable.filter_back_cat1)
            findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat2)
            findViewById<ImageView>(R.id.iv_ab_back)
                .setBackgroundResource(R.drawable.circle_filter_cat1)
            findViewById<TextView>(R.id.tv_family)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_header_number)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<View>(R.id.tv_header_number_divider)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_ab_symbol)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))}
            "C" -> {
                gridColor = R.color.cat5
            findViewById<ImageView>(R.id.iv_back)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.cat5))
            findViewById<RelativeLayout>(R.id.rl_back_family)
                .setBackgroundResource(R.drawable.filter_back_cat5)
            findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat3)
            findViewById<ImageView>(R.id.iv_ab_back)
                .setBackgroundResource(R.drawable.circle_filter_cat5)
            findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_header_number)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<View>(R.id.tv_header_number_divider)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_ab_symbol)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            }
            "D" -> {
                gridColor = R.color.cat7
            findViewById<ImageView>(R.id.iv_back)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.cat7))
            findViewById<RelativeLayout>(R.id.rl_back_family)
                .setBackgroundResource(R.drawable.filter_back_cat7)
            findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat4)
            findViewById<ImageView>(R.id.iv_ab_back)
                .setBackgroundResource(R.drawable.circle_filter_cat7)
            findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_header_number)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<View>(R.id.tv_header_number_divider)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_ab_symbol)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            }
            "E" -> {
                gridColor = R.color.cat9
            findViewById<ImageView>(R.id.iv_back)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.cat9))
            findViewById<RelativeLayout>(R.id.rl_back_family)
                .setBackgroundResource(R.drawable.filter_back_cat9)
            findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat5)
            findViewById<ImageView>(R.id.iv_ab_back)
                .setBackgroundResource(R.drawable.circle_filter_cat9)
            findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_header_number)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<View>(R.id.tv_header_number_divider)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_ab_symbol)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            }
            "G" -> {
            // "G" follows "E" directly, because no "F" branch exists. An "F" would reach the else
            // branch.
            gridColor = R.color.cat2
            findViewById<ImageView>(R.id.iv_back)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.cat2))
            findViewById<RelativeLayout>(R.id.rl_back_family)
                .setBackgroundResource(R.drawable.filter_back_cat2)
            findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat6)
            findViewById<ImageView>(R.id.iv_ab_back)
                .setBackgroundResource(R.drawable.circle_filter_cat2)
            findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_header_number)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<View>(R.id.tv_header_number_divider)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_ab_symbol)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            }
            "H" -> {
            gridColor = R.color.cat4
            findViewById<ImageView>(R.id.iv_back)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.cat4))
            findViewById<RelativeLayout>(R.id.rl_back_family)
                .setBackgroundResource(R.drawable.filter_back_cat4)
            findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat7)
            findViewById<ImageView>(R.id.iv_ab_back)
                .setBackgroundResource(R.drawable.circle_filter_cat4)
            findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_header_number)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<View>(R.id.tv_header_number_divider)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_ab_symbol)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            }
            "I" -> {
            gridColor = R.color.cat6
            findViewById<ImageView>(R.id.iv_back)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.cat6))
            findViewById<RelativeLayout>(R.id.rl_back_family)
                .setBackgroundResource(R.drawable.filter_back_cat6)
            findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat8)
            findViewById<ImageView>(R.id.iv_ab_back)
                .setBackgroundResource(R.drawable.circle_filter_cat6)
            findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_header_number)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<View>(R.id.tv_header_number_divider)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_ab_symbol)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            }
            "J" -> {
            gridColor = R.color.cat8
            findViewById<ImageView>(R.id.iv_back)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.cat8))
            findViewById<RelativeLayout>(R.id.rl_back_family)
                .setBackgroundResource(R.drawable.filter_back_cat8)
            findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat9)
            findViewById<ImageView>(R.id.iv_ab_back)
                .setBackgroundResource(R.drawable.circle_filter_cat8)
            findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_header_number)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<View>(R.id.tv_header_number_divider)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_ab_symbol)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            }
            "K" -> {
            gridColor = R.color.cat10
            findViewById<ImageView>(R.id.iv_back)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.cat10))
            findViewById<RelativeLayout>(R.id.rl_back_family)
                .setBackgroundResource(R.drawable.filter_back_cat10)
            findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat10)
            findViewById<ImageView>(R.id.iv_ab_back)
                .setBackgroundResource(R.drawable.circle_filter_cat10)
            findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_header_number)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<View>(R.id.tv_header_number_divider)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.always_white))
            findViewById<TextView>(R.id.tv_ab_symbol)
                .setTextColor(ContextCompat.getColor(this, R.color.always_white))
            }
            "L" -> {
            // The last lettered branch. Unlike the others, it draws text and divider in
            // always_reverse instead of always_white.
            gridColor = R.color.cat11
            findViewById<ImageView>(R.id.iv_back)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.cat11))
            findViewById<RelativeLayout>(R.id.rl_back_family)
                .setBackgroundResource(R.drawable.filter_back_cat11)
            findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat11)
            findViewById<ImageView>(R.id.iv_ab_back)
                .setBackgroundResource(R.drawable.circle_filter_cat11)
            // always_reverse is used for all four text and divider views in this branch only.
            findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.always_reverse))
            findViewById<TextView>(R.id.tv_header_number)
                .setTextColor(ContextCompat.getColor(this, R.color.always_reverse))
            findViewById<View>(R.id.tv_header_number_divider)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.always_reverse))
            findViewById<TextView>(R.id.tv_ab_symbol)
                .setTextColor(ContextCompat.getColor(this, R.color.always_reverse))
            }
            else -> {
            // Any other value only picks cat99. No views are touched, so they keep their layout
            // defaults.
            gridColor = R.color.cat99
            }
        }
        // Each branch assigns gridColor exactly once, so the val is always set by this point.
        return gridColor
    }

    private fun fillElementInfo() {
        // название радиоактивности
        findViewById<TextView>(R.id.tv_radio).text = resources.getString(R.string.ys1).replace(":", "")

        // строки из массивов локализации
        val grid_element_symbol =
            resources.getStringArray(R.array.element_symbol)[elementIndex]
        // Name in the current locale. It is used for the compact bar, the header and the Wikipedia
        // title.
        val grid_element_name =
            resources.getStringArray(R.array.element_name)[elementIndex]
        // Kept in a field so onOptionsItemSelected can build the article URL later.
        goglName = grid_element_name
        // The same name array read through LocaleResources instead of resources. It is used only
        // by the "en" Wikipedia branch.
        nameEn = LocaleResources.getStringArray("", "",
            R.array.element_name, this)[elementIndex]
        // The compact bar (tv_ab_*) gets the symbol and name. It stays invisible until the app bar
        // collapses.
        findViewById<TextView>(R.id.tv_ab_symbol).text = grid_element_symbol
        findViewById<TextView>(R.id.tv_ab_name).text = grid_element_name
        // masses() holds strings, so the unit string is concatenated as text. The same text goes
        // to the header and to the compact bar below.
        findViewById<TextView>(R.id.tv_massa_header).text =
            ElementMasses.masses()[elementIndex] + getString(R.string.read_gramm_moll)
        findViewById<TextView>(R.id.tv_ab_massa).text = ElementMasses.masses()[elementIndex] + getString(R.string.read_gramm_moll)
        // Resolves the picture by name from the 1-based number: index 25 looks up element_26.
        // getIdentifier returns 0 when no drawable has that name.
        val immageId = resources.getIdentifier("drawable/element_" + (elementIndex + 1),
            "drawable",
            packageName
        )

        // Sets the element picture in the header from the id resolved above.
        findViewById<ImageView>(R.id.iv_element).setImageResource(immageId)
        // The whole rl_full area opens the picture full screen, using the same resource id as
        // iv_element.
        findViewById<RelativeLayout>(R.id.rl_full).setOnClickListener {
            // Logs the tap to analytics before the viewer opens. This needs mFirebaseAnalytics,
            // which onCreate sets before calling this method.
            val bundle1 = Bundle()
            bundle1.putString("read_element", "click_img_fullscreen")
            mFirebaseAnalytics.logEvent("click_img_fullscreen", bundle1)
            // this@ActivityReadElement names the activity, because a bare this inside the lambda
            // would not.
            ImageViewer.showFullscreen(this@ActivityReadElement, immageId)
        }

        // The expanded header repeats the localized name shown in the compact bar.
        findViewById<TextView>(R.id.tv_name_header).text = grid_element_name

        // значок радиоактивности: "+" показать, "-" скрыть
        when (ElementData.radioactive()[elementIndex]) {
            "+" -> findViewById<RelativeLayout>(R.id.rl_back_radio).visibility = View.VISIBLE
            "-" -> findViewById<RelativeLayout>(R.id.rl_back_radio).visibility = View.GONE
        }

        // Indices from 118 up, shown as numbers 119 and beyond, show rl_back_teoretic. Lower
        // indices hide it. Both branches set the visibility, so the layout default never decides.
        if (elementIndex >= 118) {
            findViewById<RelativeLayout>(R.id.rl_back_teoretic).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_back_teoretic).visibility = View.GONE
        }

        // Converts the zero-based index to the 1-based number shown in the header. Index 0 shows
        // "1".
        findViewById<TextView>(R.id.tv_header_number).text = (elementIndex + 1).toString()
        // The same symbol as tv_ab_symbol, placed in the main header.
        findViewById<TextView>(R.id.tv_symbol).text = grid_element_symbol
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before setContentView so the inflated views pick up its attributes.
        super.onCreate(savedInstanceState)
        ThemeHelper.applyTheme(this)
        setContentView(R.layout.activity_read_element)

        // Must be set before fillElementInfo, whose click listener logs through this field.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Initializes the ads SDK with the app id string before the banner below loads its
        // request.
        MobileAds.initialize(this, getString(R.string.app_id))

        val adView = findViewById<AdView>(R.id.banner_ad)
        // The banner's request comes from AdRequests.build().
        adView.loadAd(AdRequests.build())

        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN exists only from API 16, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            val decorView = window.decorView
            // Lay the content out behind the status bar.
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Only the layout flag is set, so the status bar stays visible while content draws
            // beneath it.
            decorView.systemUiVisibility = uiOptions
        }

        // Tapping the toolbar scrolls the element info list back to its first item.
        findViewById<Toolbar>(R.id.readElementToolbar).setOnClickListener { findViewById<RecyclerView>(R.id.elInfoRecycler).smoothScrollToPosition(0) }
        // The toolbar must become the action bar before the home flags below can apply. Those
        // flags produce the android.R.id.home click that onOptionsItemSelected handles.
        setSupportActionBar(findViewById(R.id.readElementToolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        val i = intent
        // The launching intent must carry extras, or the !! throws. A missing "elementIndex" key
        // makes getInt return 0, which shows the first element.
        val extras = i.extras!!
        elementIndex = extras.getInt("elementIndex")
        // elementIndex must be assigned before both calls, because each one indexes the
        // per-element arrays with it. The returned colour id is reused for the adapter and
        // listener below.
        val titleColor = applyFamilyColors(elementIndex)
        fillElementInfo()

        // The compact bar starts fully transparent. The offset listener fades it in only when the
        // app bar is fully collapsed.
        findViewById<LinearLayout>(R.id.ll_ab).alpha = 0f
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // True while the compact bar has been faded in. It lets the fade-out run only once
            // after leaving the collapsed state.
            private var isShow: Boolean = false
            // -1 means not yet measured. The range is read once, on the first offset callback.
            private var scrollRange: Int = -1
            // The offset i is 0 when fully expanded and -totalScrollRange when fully collapsed.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // Fully collapsed when the offset cancels the range: with a range of 400 and an
                // offset of -400, the sum is 0. Each callback at that point starts a fresh 0-to-1
                // fade of 300 ms.
                if (scrollRange + i == 0) {
                    // The collapsing layout's own title is cleared so that only ll_ab shows the
                    // name.
                    findViewById<CollapsingToolbarLayout>(R.id.collapsing).title = ""
                    findViewById<LinearLayout>(R.id.ll_ab).visibility = View.VISIBLE
                    val animatorSet = AnimatorSet()
                    val objectAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_ab), "alpha", 0f, 1f)
                    animatorSet.play(objectAnimator)
                    animatorSet.duration = 300
                    animatorSet.start()
                    isShow = true
                } else if (isShow) {
                    findViewById<CollapsingToolbarLayout>(R.id.collapsing).title = ""
                    val animatorSet = AnimatorSet()
                    val objectAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_ab), "alpha", 1f, 0f)
                    animatorSet.play(objectAnimator)
                    animatorSet.duration = 300
                    animatorSet.start()
                    isShow = false
                }
            }
        })

        // This is the same RecyclerView the toolbar click scrolls to the top.
        val recyclerView = findViewById<RecyclerView>(R.id.elInfoRecycler)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter and the ElementActionListener both receive the colour resource id from
        // applyFamilyColors. The listener also gets this RecyclerView and the activity.
        val elementAdapter = ElementAdapter(this, elementIndex, titleColor, ElementActionListener(recyclerView, this, titleColor))
        recyclerView.adapter = elementAdapter
    }

}
