/*
 * Shows the paywall named by the "activityName" extra in a Compose view, under a layout pushed
 * below the status bar. For "pw_random" a name is drawn from twelve, kept in RandomPaywallHolder,
 * logged with a "_random" suffix and passed bare to PaywallScreen. Resume and destroy go to
 * PaywallViewModel, and the close button finishes the activity.
 */
package garsafen.lorrovel.ui.MyPaywall.Paywall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import app.analytics.AnalyticsLogger
import databinding.ActivityPaywallBinding
import garsafen.lorrovel.ui.BaseActivity
import paywall.RandomPaywallHolder
import util.ButtonClickBinder
import viewmodel.PaywallViewModel

class Paywall : BaseActivity() {

    private val viewModel: PaywallViewModel by viewModels()
    private lateinit var binding: ActivityPaywallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lets the layout draw behind the status bar, which is why the container needs the top
        // margin set below. Assigning the flag overwrites any other visibility flags.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Keep the top bar below the status bar
        (binding.container.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the dimension is absent, so the margin then falls back
            // to zero.
            val statusBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            params.setMargins(0, statusBarHeight, 0, 0)
            binding.container.layoutParams = params
        }
        val activityNameExtra = intent.getStringExtra("activityName").orEmpty()
        // "pw_random" stands for one of the known paywall sources, picked at random
        val effectivePaywall = if (activityNameExtra == "pw_random") {
            val pwList = listOf(
                "pw_read", "pw_list", "pw_diction", "pw_table",
                "pw_isotope", "pw_calc", "pw_search", "pw_note",
                "pw_react", "pw_qr", "pw_vs", "pw_pdf"
            )
            // Each onCreate draws again, so a recreated activity may show a different paywall. For
            // example, a pick of pw_qr is logged as pw_qr_random while the screen gets pw_qr.
            RandomPaywallHolder.value = pwList.random()
            "${RandomPaywallHolder.value}_random"
        } else activityNameExtra
        AnalyticsLogger.logPaywallStart(mascotKey, effectivePaywall)
        val startRoute = if (activityNameExtra == "pw_random") {
            RandomPaywallHolder.value
        } else {
            activityNameExtra
        }
        binding.composeView.setContent {
            PaywallScreen(paywall = startRoute)
        }
       ButtonClickBinder.bindClick(binding.closeButton) { finish() }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onScreenDestroyed()
    }

    private val mascotKey : String  = "paywall_mascot"

}
