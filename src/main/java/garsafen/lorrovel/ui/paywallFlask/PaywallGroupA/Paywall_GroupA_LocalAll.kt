/*
 * Opens a paywall picked through the "activityName" extra. The layout is made to extend under the
 * status bar, and its container is then offset by that bar's height. For "pw_random", a uniform
 * pick among twelve names is saved in RandomPaywallHolder, reported to i0_2.J with a "_random"
 * suffix and shown plain by PaywallScreen. Resume and destroy are forwarded to PaywallViewModel.
 */
package garsafen.lorrovel.ui.paywallFlask.PaywallGroupA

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

class Paywall_GroupA_LocalAll : BaseActivity() {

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
            val statusBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            params.setMargins(0, statusBarHeight, 0, 0)
            // Reassigning the params is what makes the view lay out again with the new margin.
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
            RandomPaywallHolder.value = pwList.random()
            "${RandomPaywallHolder.value}_random"
        } else activityNameExtra
        i0_2.J(mascotKey, effectivePaywall)
        // Reads back the holder rather than a local, so it relies on the assignment above having
        // just run.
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

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onScreenDestroyed()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    /**
     * Initialised when the object is built, before onCreate, so it is ready for the call above
     * even though it is declared last.
     */
    private val mascotKey: String = "paywall_mascot"

}
