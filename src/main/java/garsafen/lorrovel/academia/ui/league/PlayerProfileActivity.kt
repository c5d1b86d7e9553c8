/*
 * Shows one player's league profile: reads id, nickname, source and rank from the intent, logs an
 * open event with them on first creation, titles the screen by whether the id matches getMongoId,
 * and renders PlayerProfileScreen with a view model made through PlayerProfileArgs.
 */
package garsafen.lorrovel.academia.ui.league

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import app.analytics.AnalyticsLogger
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.auth.getMongoId
import databinding.CompareActivityBinding
import appearance.WindowAppearanceHelper
import app.league.ui.PlayerProfileViewModel
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import app.profile.PlayerProfileArgs

class PlayerProfileActivity : BaseActivity() {

    companion object {
        const val NONE = 0
    }

    lateinit var binding: CompareActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowAppearanceHelper.setup(window, true)
        binding = CompareActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing id becomes an empty string, which can never count as self below and is still
        // passed to PlayerProfileArgs.
        val userId = intent.getStringExtra("player_user_id").orEmpty()
        val nickname = intent.getStringExtra("player_nickname")

        // Log only on first creation, not on recreation
        if (savedInstanceState == null) {
            val source = intent.getStringExtra("player_source") ?: "top"
            val isSelfOpen = userId.isNotEmpty() && userId == getMongoId(this)
            // -1 marks an absent rank: takeIf maps it to null and the put below turns null back
            // into -1, so a missing rank logs -1.
            val rank = intent.getIntExtra("player_rank", -1).takeIf { it != -1 }
            val params = Bundle()
            params.putString("source", source)
            params.putString("is_self", if (isSelfOpen) "yes" else "no")
            params.putInt("rank", rank ?: -1)
            AnalyticsLogger.logEvent(params, "academy_league_player_profile_open")
        }

        binding.backButton.setOnClickListener { finish() }

        // Recomputed here because the earlier check runs only on first creation, while the title
        // is set on every creation.
        val isSelf = userId.isNotEmpty() && userId == getMongoId(this)
        // Priority is the self title, then a non-blank nickname, then the generic title; a
        // nickname of only spaces falls through to the generic one.
        binding.titleView.text = when {
            isSelf -> getString(R.string.academy_player_you_self)
            !nickname.isNullOrBlank() -> nickname
            else -> getString(R.string.academy_player_profile_title)
        }

        val viewModel = ViewModelProvider(
            viewModelStore,
            PlayerProfileArgs(1, this, userId),
            defaultViewModelCreationExtras
        ).get(PlayerProfileViewModel::class)

        binding.composeView.setContent {
            CompositionLocalProvider(LocalContentColor provides colorResource(R.color.white)) {
                PlayerProfileScreen(viewModel = viewModel)
            }
        }
    }
}
