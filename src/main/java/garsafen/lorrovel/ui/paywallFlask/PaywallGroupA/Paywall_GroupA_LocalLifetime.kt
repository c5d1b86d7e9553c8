/*
 * Presents the paywall named by the "activityName" extra through PaywallScreen in a Compose view,
 * with the container held below the status bar by a top margin. When the extra is "pw_random", one
 * of twelve names is drawn and kept in RandomPaywallHolder. It is sent to i0_2.J as the name plus
 * "_random" and used bare as the start route. PaywallViewModel is told of each resume and of
 * destruction.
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

class Paywall_GroupA_LocalLifetime : BaseActivity() {

    private val viewModel: PaywallViewModel by viewModels()
    /**
     * Assigned first thing in onCreate; touching it earlier would throw.
     */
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
            binding.container.layoutParams = params
        }
        // A missing extra becomes an empty string, which matches no case below and passes through
        // unchanged to logging and the screen.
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
        val startRoute = if (activityNameExtra == "pw_random") {
            RandomPaywallHolder.value
        } else {
            activityNameExtra
        }
        binding.composeView.setContent {
            PaywallScreen(paywall = startRoute)
        }
       // Finishing leads to onDestroy, which notifies the view model.
       ButtonClickBinder.bindClick(binding.closeButton) { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only after onCreate.
        viewModel.onScreenResumed()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onScreenDestroyed()
    }

    private val mascotKey: String = "paywall_mascot"

}
