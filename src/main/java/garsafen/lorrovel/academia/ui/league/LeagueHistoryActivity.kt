/*
 * Hosts the league history screen with the same layout and window setup as the league screen, logs
 * an open event once per fresh launch, and renders LeagueHistoryScreen backed by a
 * LeagueHistoryViewModel from LeagueViewModelFactory.
 */
package garsafen.lorrovel.academia.ui.league

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import app.analytics.AnalyticsLogger
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import databinding.CompareActivityBinding
import appearance.WindowAppearanceHelper
import app.league.ui.LeagueHistoryViewModel
import app.league.ui.LeagueViewModelFactory
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

class LeagueHistoryActivity : BaseActivity() {

    companion object {
        const val NONE = 0
    }

    /**
     * Assigned first thing in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CompareActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        WindowAppearanceHelper.setup(window, true)
        binding = CompareActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { finish() }
        binding.titleView.text = getString(R.string.academy_league_history_title)

        // Log only on first creation, not on recreation
        if (savedInstanceState == null) {
            // Only the event name is sent, with no parameter bundle.
            AnalyticsLogger.logEventNameOnly("academy_league_history_open")
        }

        // Here the factory is given this activity and 0 and asked for LeagueHistoryViewModel; the
        // instance is kept in viewModelStore across configuration changes.
        val viewModel =
            ViewModelProvider(
                viewModelStore,
                LeagueViewModelFactory(this, 0),
                defaultViewModelCreationExtras
            ).get(LeagueHistoryViewModel::class)

        binding.composeView.setContent {
            CompositionLocalProvider(LocalContentColor provides colorResource(R.color.white)) {
                LeagueHistoryScreen(
                    viewModel = viewModel,
                )
            }
        }
    }
}
