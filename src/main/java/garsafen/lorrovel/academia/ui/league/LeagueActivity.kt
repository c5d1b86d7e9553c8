/*
 * Hosts the league screen: inflates the shared layout with back button, title and compose view,
 * obtains a LeagueViewModel through LeagueViewModelFactory, and renders LeagueScreen inside it
 * with white as the default content color.
 */
package garsafen.lorrovel.academia.ui.league

import android.os.Bundle
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.ViewModelProvider
import databinding.CompareActivityBinding
import appearance.WindowAppearanceHelper
import app.league.ui.LeagueViewModel
import app.league.ui.LeagueViewModelFactory
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

class LeagueActivity : BaseActivity() {

    companion object {
        const val NONE = 0
    }

    lateinit var binding: CompareActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowAppearanceHelper.setup(window, true)
        binding = CompareActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { finish() }
        binding.titleView.text = getString(R.string.academy_league_screen_title)

        // Scoping to this activity's viewModelStore means a rotation gets back the same
        // LeagueViewModel instead of the factory building a new one.
        val viewModel =
            ViewModelProvider(
                viewModelStore,
                LeagueViewModelFactory(this, 1),
                defaultViewModelCreationExtras
            ).get(LeagueViewModel::class)

        binding.composeView.setContent {
            // Text and icons in LeagueScreen that set no color of their own pick up the white
            // color resource.
            CompositionLocalProvider(LocalContentColor provides colorResource(R.color.white)) {
                LeagueScreen(
                    viewModel = viewModel,
                    context = this@LeagueActivity
                )
            }
        }
    }
}
