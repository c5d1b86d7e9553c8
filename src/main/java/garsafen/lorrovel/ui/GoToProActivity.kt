/*
 * Shows an upgrade screen whose header colours, icon and item list come from a Screen chosen by
 * the "activityName" intent extra. onCreate resolves the item ids, then paints the gradient and
 * buttons from that screen's colours and sizes the header around the status bar. After that,
 * scrolling the app bar drives the motion layout and the back-button tint. Both upgrade buttons
 * open the same store link and log an analytics event tagged with which button was pressed.
 */
package garsafen.lorrovel.ui

import adapters.ItemAdapter
import analytics.Analytics
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.material.appbar.AppBarLayout
import databinding.ActivityGoToProBinding
import helpers.LinkOpener
import models.Screen
import res.ColorRes
import utils.click
import utils.colorOf

class GoToProActivity : BaseActivity() {

    private lateinit var binding: ActivityGoToProBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoToProBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Content is laid out beneath the status bar, so adjustHeaderHeights has to add the status
        // bar height to the header views.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // A missing extra becomes an empty string, which resolveItemIds treats like any unknown
        // name and maps to the base screen.
        val screenName = intent.getStringExtra("activityName") ?: ""
        val itemIds = resolveItemIds(screenName)
        // The first item id doubles as the index into Screen.all(), so the resolved array must not
        // be empty.
        val screen = Screen.all()[itemIds[0]]

        Analytics.logEvent(14, "screenId_$screenName")

        with(binding) {
            with(recyclerView) {
                adapter = ItemAdapter(itemIds)
            }
        }

        applyElementColors(screen)
        adjustHeaderHeights()

        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            onAppBarOffsetChanged(appBarLayout, offset)
        })

        binding.backBtn.click {
            finish()
        }

        // Only endColor is set here, so the button's startColor keeps its white default when it
        // interpolates.
        binding.goProBtn.endColor = colorOf(screen.endColorRes())
        binding.goProBtn.click {
            LinkOpener.openUrl(this@GoToProActivity, GO_PRO)
            // The "_GoProTop" and "_GoProBottom" suffixes tell apart which of the two buttons
            // opened the link.
            Analytics.logEvent(
                14,
                "screenId_${screenName}_GoProTop"
            )
        }

        with(binding.btnFooter) {
            ViewCompat.setBackgroundTintList(
                this,
                ColorStateList.valueOf(this@GoToProActivity.colorOf(screen.endColorRes()))
            )
            click {
                LinkOpener.openUrl(this@GoToProActivity, GO_PRO)
                Analytics.logEvent(14, "screenId_${screenName}_GoProBottom")
            }
        }
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        // Offset runs from 0 when fully expanded to minus totalScrollRange when collapsed, so
        // progress goes 0 to 1. For example, a range of 600 and an offset of -300 give 0.5.
        val progress = (-offset).toFloat() / binding.appbar.totalScrollRange
        binding.motionLayout.progress = progress
        // Only the exact ends retint the button, so in-between offsets keep whichever tint was
        // last applied.
        when (progress) {
            0f -> tintBackButton()
            1f -> tintBackButton(true)
        }
    }

    private fun applyElementColors(screen: Screen) {
        // The gradient's orientation is mirrored for right-to-left layouts, so it starts from the
        // same visual edge.
        val orientation = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR)
            GradientDrawable.Orientation.TR_BL
        else
            GradientDrawable.Orientation.TL_BR

        val gradient = GradientDrawable(
            orientation,
            intArrayOf(
                colorOf(screen.startColorRes()),
                colorOf(screen.endColorRes())
            )
        )

        binding.gradientView.setImageDrawable(gradient)
        binding.goProBtn.imageTintList =
            ColorStateList.valueOf(colorOf(screen.endColorRes()))
        binding.screenIcon.setImageResource(screen.iconRes())
    }

    private fun tintBackButton(white: Boolean = false) {
        // The true flag, used when the header is fully collapsed, picks ColorRes.accent; the
        // default picks ColorRes.muted.
        val color = colorOf(if (white) ColorRes.accent else ColorRes.muted)
        ImageViewCompat.setImageTintList(binding.backBtn, ColorStateList.valueOf(color))
    }

    private fun adjustHeaderHeights() {
        // Asks the platform for its own status_bar_height dimension; an id of 0 means it was not
        // found.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Falls back to the visible frame when the system dimension is not available
        val statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            rect.top
        }

        with(binding.statusBarHack) {
            val layoutParams = layoutParams
            layoutParams.height = statusBarHeight
            // Reassigning layoutParams makes the view request a new layout with the new height.
            this.layoutParams = layoutParams
        }

        with(binding.appbar) {
            val layoutParams = layoutParams
            // With a 72 px status bar at density 3, this is 72 + 1080 = 1152 px.
            layoutParams.height = statusBarHeight +
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360f, Resources.getSystem().displayMetrics).toInt()
            this.layoutParams = layoutParams
        }

        // This keeps the collapsed header at least 78dp tall below the status bar.
        binding.motionLayout.minimumHeight =
            statusBarHeight + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 78f, Resources.getSystem().displayMetrics).toInt()
    }

    private fun resolveItemIds(screenName: String): IntArray {
        return when (screenName) {
            "SEARCH" -> Screen.search()
            "ISOTOPE" -> Screen.isotope()
            "BASE" -> Screen.base()
            "CALC" -> Screen.calc()
            "LIST" -> Screen.list()
            "READ" -> Screen.read()
            "TABLE" -> Screen.table()
            "DICTIONARY" -> Screen.dictionary()
            "RANDOM" -> shuffledItemIds()
            else -> Screen.base()
        }
    }

    // Picks the item ids of one screen at random
    private fun shuffledItemIds(): IntArray {
        // Shuffles the eight screen arrays and takes the first, so each call may return a
        // different screen.
        return listOf(
            Screen.base(),
            Screen.list(),
            Screen.dictionary(),
            Screen.table(),
            Screen.isotope(),
            Screen.calc(),
            Screen.search(),
            Screen.read()
        ).shuffled().first()
    }

    companion object {
        private const val GO_PRO =
            "https://play.google.com/store/apps/details?id=com.example.app"
    }
}
