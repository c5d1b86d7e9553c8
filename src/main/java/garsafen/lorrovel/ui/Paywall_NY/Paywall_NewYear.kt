/*
 * Displays a paywall chosen by the "activityName" intent extra, drawn by PaywallScreen inside a
 * Compose view whose container sits below the status bar. A "pw_random" request is resolved to one
 * of twelve names stored in RandomPaywallHolder. i0_2.J receives that name plus "_random", while
 * the screen gets it plain. Resume and destroy calls are relayed to PaywallViewModel.
 */
package garsafen.lorrovel.ui.Paywall_NY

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

class Paywall_NewYear : BaseActivity() {

    /**
     * Created lazily on first use and scoped to this activity, so it outlives configuration
     * changes.
     */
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
        // Receives mascotKey and the effective name. For a random pick of pw_calc that is
        // pw_calc_random; otherwise it is the extra unchanged, including an empty one.
        i0_2.J(mascotKey, effectivePaywall)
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
        // Also runs when the activity is recreated on a configuration change, while the same view
        // model instance carries on.
        viewModel.onScreenDestroyed()
    }

    private val mascotKey : String  = "paywall_mascot"

}
