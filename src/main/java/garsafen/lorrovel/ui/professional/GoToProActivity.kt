/*
 * Shows an upgrade screen whose content depends on the activityName extra of the launching intent.
 * That name is mapped to an array of feature ids. The first id picks the FeatureItem whose colors
 * and icon theme the header and buttons, while the whole array feeds the FeatureAdapter list. The
 * header is sized around the status bar height, and scrolling the app bar drives the motion layout
 * and the back button tint. Both buttons build a tagged link that differs only in its content tag,
 * open it, and log an event.
 */
package garsafen.lorrovel.ui.professional

import links.UtmLinkBuilder
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import analytics.Tracker
import databinding.GoToProBinding
import extensions.bind
import extensions.resolveColor
import features.FeatureItem
import res.ColorTokens
import adapter.FeatureAdapter
import helpers.ShareHelper
import java.util.Locale
import garsafen.lorrovel.ui.BaseActivity

class GoToProActivity : BaseActivity() {

    private lateinit var binding: GoToProBinding

    companion object

    /**
     * Uses the platform status_bar_height dimension, or the top of the visible display frame when
     * that identifier is 0. It adds that height to the spacer view, the 360 dp app bar and the 78
     * dp motion layout minimum. For example, a 24 px bar at density 2 gives an app bar of 744 px
     * and a minimum of 180 px. It must run after binding is set.
     */
    private fun setupStatusBarInset() {
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusHeight = if (resId > 0) {
            resources.getDimensionPixelSize(resId)
        } else {
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            rect.top
        }

        binding.statusBarHack.apply {
            layoutParams = layoutParams.apply { height = statusHeight }
        }

        binding.appbar.apply {
            layoutParams = layoutParams.apply {
                this.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 360f, Resources.getSystem().displayMetrics
                ).toInt() + statusHeight
            }
        }

        binding.motionLayout.minimumHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 78f, Resources.getSystem().displayMetrics
        ).toInt() + statusHeight
    }

    /**
     * Mirrors the gradient diagonal for right-to-left layouts. The gradient runs from the
     * feature's start color to its end color, and the end color also tints the pro button.
     */
    private fun applyTheme(currentFeature: FeatureItem) {
        val isRTL = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val orientation = when (isRTL) {
            true -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.TR_BL
        }
        val colors = intArrayOf(
            resolveColor(currentFeature.startColor()),
            resolveColor(currentFeature.endColor())
        )
        val gradient = GradientDrawable(orientation, colors)
        binding.backgroundImage.setImageDrawable(gradient)

        val tintList = ColorStateList.valueOf(resolveColor(currentFeature.endColor()))
        binding.goProBtn.imageTintList = tintList

        binding.icon.setImageResource(currentFeature.iconRes())
    }

    /**
     * An unknown name falls back to the default group, and RANDOM takes every group at once.
     */
    private fun getFeatureIds(activityName: String): IntArray {
        return when (activityName) {
            "DICTION" -> FeatureItem.diction()
            "BASE" -> FeatureItem.defaultIds()
            "LIST" -> FeatureItem.list()
            "TABLE" -> FeatureItem.table()
            "ISOTOPE" -> FeatureItem.isotope()
            "CALC" -> FeatureItem.calc()
            "SEARCH" -> FeatureItem.search()
            "READ" -> FeatureItem.read()
            "NOTE" -> FeatureItem.note()
            "REACT" -> FeatureItem.react()
            "QR" -> FeatureItem.qr()
            "RANDOM" -> getAllFeatureIds()
            "VS" -> FeatureItem.vs()
            else -> FeatureItem.defaultIds()
        }
    }

    // Ids of every feature group joined into one array
    private fun getAllFeatureIds(): IntArray {
        // Joins the groups in this fixed order, so RANDOM always themes from the first default id;
        // ids that appear in several groups are kept more than once.
        return listOf(
            FeatureItem.defaultIds(),
            FeatureItem.list(),
            FeatureItem.diction(),
            FeatureItem.table(),
            FeatureItem.isotope(),
            FeatureItem.calc(),
            FeatureItem.search(),
            FeatureItem.read(),
            FeatureItem.note(),
            FeatureItem.react(),
            FeatureItem.qr(),
            FeatureItem.vs()
        ).flatMap { it.asList() }.toIntArray()
    }

    /**
     * The default false selects the expanded tint, and true selects the collapsed tint.
     */
    private fun updateFooterColor(isWhite: Boolean = false) {
        val color = if (isWhite) ColorTokens.backIconCollapsed else ColorTokens.backIconExpanded
        ImageViewCompat.setImageTintList(
            binding.backBtn,
            ColorStateList.valueOf(resolveColor(color))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GoToProBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // A missing extra falls through to the default feature ids.
        val activityName = intent.getStringExtra("activityName") ?: ""
        val ids = getFeatureIds(activityName)
        // Only the first id of the group chooses the theme feature.
        val currentFeature = FeatureItem.all()[ids[0]]

        Tracker.setCategory(14)
        Tracker.trackEvent(14, "id_$activityName")

        binding.recycler.adapter = FeatureAdapter(ids)
        applyTheme(currentFeature)
        setupStatusBarInset()

        // The app bar's collapse fraction drives the motion layout and the back button tint
        binding.appbar.addOnOffsetChangedListener { _, verticalOffset ->
            val progress = -verticalOffset.toFloat() / binding.appbar.totalScrollRange
            // verticalOffset runs from 0 when expanded to minus totalScrollRange when collapsed,
            // so progress goes from 0 to 1. For example, an offset of -150 with a range of 300
            // gives 0.5.
            binding.motionLayout.progress = progress
            // The tint changes only at the exact ends, so positions in between keep the last tint.
            if (progress == 0f) {
                updateFooterColor()
            } else if (progress == 1f) {
                updateFooterColor(true)
            }
        }

        binding.backBtn.bind { finish() }

        binding.goProBtn.setEndColor(resolveColor(currentFeature.endColor()))
        binding.goProBtn.bind {
            // The term is the launch name lowercased with Locale.ROOT, so CALC becomes calc on any
            // device locale.
            val shareLink = UtmLinkBuilder().source("gopro_classic")
                .content("top_btn")
                .campaign("go_pro_test")
                .term(activityName.lowercase(Locale.ROOT))
                .build()
            Log.i("UTMLink", shareLink)
            ShareHelper.openUrl(this, shareLink)
            Tracker.trackEvent(14, "id_${activityName}_BTop")
        }

        val tintList = ColorStateList.valueOf(resolveColor(currentFeature.endColor()))
        ViewCompat.setBackgroundTintList(binding.btnFooter, tintList)
        binding.btnFooter.bind {
            val shareLink = UtmLinkBuilder().source("gopro_classic")
                .content("bottom_btn")
                .campaign("go_pro_test")
                .term(activityName.lowercase(Locale.ROOT))
                .build()
            Log.i("UTMLink", shareLink)
            ShareHelper.openUrl(this, shareLink)
            Tracker.trackEvent(14, "id_${activityName}_BBot")
        }
    }
}
