/*
 * Hosts the level ladder screen: sets up the window and shared layout, titles it, obtains a
 * LevelLadderViewModel from LeagueViewModelFactory, and renders LevelLadderScreen with white as
 * the default content color.
 */
package garsafen.lorrovel.academia.ui.league

import android.os.Bundle
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.ViewModelProvider
import databinding.CompareActivityBinding
import appearance.WindowAppearanceHelper
import app.league.ui.LeagueViewModelFactory
import app.league.ui.LevelLadderViewModel
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

class LevelLadderActivity : BaseActivity() {

    companion object {
        const val NONE = 0
    }

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CompareActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        WindowAppearanceHelper.setup(window, true)

        binding = CompareActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { finish() }
        binding.titleView.text = getString(R.string.academy_ladder_title)

        // Given this activity and 2 and asked for LevelLadderViewModel; the instance stays in
        // viewModelStore, so a rotation reuses it instead of building another.
        val viewModel = ViewModelProvider(
            viewModelStore,
            LeagueViewModelFactory(this, 2),
            defaultViewModelCreationExtras
        ).get(LevelLadderViewModel::class)


        binding.composeView.setContent {
            CompositionLocalProvider(LocalContentColor provides colorResource(R.color.white)) {
                LevelLadderScreen(
                    viewModel = viewModel,
                )
            }
        }
    }
}
