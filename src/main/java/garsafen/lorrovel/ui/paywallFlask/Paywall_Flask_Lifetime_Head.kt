/*
 * Hosts a paywall screen whose identity comes from the "activityName" intent extra, rendered with
 * Compose inside a layout whose container is pushed below the status bar. The value "pw_random" is
 * swapped for a random one of twelve names and written to RandomPaywallHolder. That name is
 * reported to i0_2.J with "_random" appended and handed without the suffix to PaywallScreen.
 * Resume and destroy events reach PaywallViewModel.
 */
package garsafen.lorrovel.ui.paywallFlask

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.i0_2
import databinding.ActivityPaywallBinding
import garsafen.lorrovel.ui.BaseActivity
import paywall.RandomPaywallHolder
import util.ButtonClickBinder
import viewmodel.PaywallViewModel

class Paywall_Flask_Lifetime_Head : BaseActivity() {

    private val viewModel: PaywallViewModel by viewModels()
    private lateinit var binding: ActivityPaywallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Keep the top bar below the status bar
        (binding.container.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // A resource id of 0 means the lookup failed, so no margin is added.
            val statusBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            params.setMargins(0, statusBarHeight, 0, 0)
            binding.container.layoutParams = params
        }
        val activityNameExtra = intent.getStringExtra("activityName").orEmpty()
        // "pw_random" stands for one of the known paywall sources, picked at random
        val effectivePaywall = if (activityNameExtra == "pw_random") {
            // random() picks uniformly, giving each name a 1 in 12 chance, and draws again
            // whenever onCreate reruns.
            val pwList = listOf(
                "pw_read", "pw_list", "pw_diction", "pw_table",
                "pw_isotope", "pw_calc", "pw_search", "pw_note",
                "pw_react", "pw_qr", "pw_vs", "pw_pdf"
            )
            RandomPaywallHolder.value = pwList.random()
            "${RandomPaywallHolder.value}_random"
        } else activityNameExtra
        i0_2.J(mascotKey, effectivePaywall)
        val startRoute = if (activityNameExtra == "pw_random") {
            RandomPaywallHolder.value
        } else {
            activityNameExtra
        }
        binding.composeView.setContent {
            PaywallScreen(paywall = startRoute)
        }
       // Closing only finishes the activity; the view model hears of it through onDestroy.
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
