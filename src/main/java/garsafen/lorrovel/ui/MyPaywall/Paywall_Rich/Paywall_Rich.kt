/*
 * Shows a full-screen paywall from a view binding that hosts a Compose view. The container is
 * pushed below the status bar, and the requested paywall name is resolved. For pw_random, one of
 * twelve names is picked and stored in PaywallState. An analytics event is logged, and the
 * resolved name is passed to PaywallRich. The view model's mascot is refreshed on each resume, and
 * the view model is released on destroy.
 */
package garsafen.lorrovel.ui.MyPaywall.Paywall_Rich

import ac.PaywallRichBinding
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import d8.Analytics
import fg.PaywallViewModel
import garsafen.lorrovel.ui.BaseActivity
import u9.PaywallState
import u9.ViewUtils

class Paywall_Rich : BaseActivity() {
    lateinit var binding: PaywallRichBinding
    private val vm: PaywallViewModel by viewModels()
    /**
     * This is the analytics event name, and the resolved paywall string is its value.
     */
    private val mascotTag = "paywall_mascot"

    @SuppressLint("DiscouragedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaywallRichBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Content now draws behind the status bar, which is why the container gets the top margin
        // computed below.
        this.window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Получаем текущие margins
        val params = binding.container.layoutParams as android.view.ViewGroup.MarginLayoutParams

        // Узнаём высоту статус-бара
        val statusBarHeight = resources.getIdentifier("status_bar_height", "dimen", "android")
            .takeIf { it > 0 }
            ?.let { resources.getDimensionPixelSize(it) }
            ?: 0

        // Отступ сверху
        params.setMargins(0, statusBarHeight, 0, 0)
        binding.container.layoutParams = params

        // A missing extra becomes an empty string and is passed on unchanged.
        var activityName = intent.getStringExtra("activityName") ?: ""

        // Если пришёл сигнал — выбираем случайную активность
        val eventName = if (activityName == "pw_random") {
            val base = listOf(
                "pw_read","pw_list","pw_diction","pw_table","pw_isotope","pw_calc",
                "pw_search","pw_note","pw_react","pw_qr","pw_vs","pw_pdf"
            )
            val picked = base.random()
            PaywallState.randomPaywallName = picked
            // The event value gets a suffix: for example, pw_qr is logged as pw_qr_random, while
            // the content receives plain pw_qr.
            picked + "_random"
        } else {
            activityName
        }

        Analytics.logEvent(mascotTag, eventName)

        // activityName still equals pw_random here. It is replaced with the stored pick so that
        // the content shows the same paywall the event logged.
        if (activityName == "pw_random") {
            activityName = PaywallState.randomPaywallName
        }

        binding.composeView.setContent {
            PaywallRich(activityName = activityName)
        }

        ViewUtils.setOnClick(binding.backButton) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including recreation after a configuration change.
        vm.release()
    }

    override fun onResume() {
        super.onResume()
        // The mascot is refreshed each time the screen returns to the foreground.
        vm.mascot.refresh()
    }
}
