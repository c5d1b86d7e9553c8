/*
 * Shows a paywall screen that is drawn full screen under the status bar, with a mascot and the
 * paywall content rendered in a Compose view. When the intent's activityName is "pw_random", one
 * name is chosen at random and stored in RandomPaywallHolder, and that stored name then picks the
 * mascot. Resume and destroy events are passed on to the view model.
 */
package garsafen.lorrovel.ui.paywallFlask.PaywallGroupB

import clicks.ButtonClickBinder
import databinding.ActivityPaywallBinding
import garsafen.lorrovel.ui.BaseActivity
import paywall.RandomPaywallHolder
import viewmodel.PaywallViewModel

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.i0_2

class Paywall_GroupB_LocalSubs : BaseActivity() {

    private val mascotTag = "paywall_mascot"
    private lateinit var binding : ActivityPaywallBinding

    private val viewModel: PaywallViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // the layout is drawn under the status bar, so the top bar is moved down by its height
        val p = binding.topBar.layoutParams as ViewGroup.MarginLayoutParams

        // The height comes from the platform's dimen resource, and a resId of 0 means it was not
        // found, so the margin falls back to 0.
        val resId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        p.setMargins(0, if (resId > 0) resources.getDimensionPixelSize(resId) else 0, 0, 0)
        binding.topBar.layoutParams = p

        // A missing extra becomes an empty string, which is not "pw_random", so it passes through
        // the else branch unchanged.
        val activityName = intent.getStringExtra("activityName") ?: ""
        val paywallMascotTag = if (activityName == "pw_random") {
            val listOfActivities = listOf(
                "pw_read",
                "pw_list",
                "pw_diction",
                "pw_table",
                "pw_isotope",
                "pw_calc",
                "pw_search",
                "pw_note",
                "pw_react",
                "pw_qr",
                "pw_vs",
                "pw_pdf"
            )
            // The list is never empty, so random() always returns a name, for example "pw_qr",
            // which gives the tag "pw_qr_random".
            val randomActivity = listOfActivities.random()
            RandomPaywallHolder.activityName = randomActivity
            "${randomActivity}_random"
        } else {
            activityName
        }
        i0_2.J(mascotTag, paywallMascotTag)

        // a random paywall shows the mascot of the activity picked above
        val mascotActivityName = if (activityName == "pw_random") {
            // This reads back the value written above, so it must run after that assignment.
            RandomPaywallHolder.activityName
        } else {
            activityName
        }

        binding.composeView.setContent {
            val mascotType = getMascotDrawableUriWithActivity(mascotActivityName)

            // No mascot is drawn when the lookup returns null.
            mascotType?.let { type -> MascotView(type = type) }

            BoxWithConstraints(modifier = Modifier.background(color = Color.Transparent).fillMaxSize()) {
                PaywallEntryValueAnchor()
            }
        }

        /**кнопка назад*/
        ButtonClickBinder.setClickListener(binding.backButton) {
            // The back button acts like the system back action.
            this.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is told the screen is gone after the base class cleanup.
        viewModel.onScreenDestroyed()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

}
