/*
 * Shows the player's game history. A view-binding layout supplies the back button and title, and
 * its compose view holds a league-history link above a list drawn from a HistoryViewModel. Tapping
 * a game serializes it with Gson and opens GameDetailsActivity with it.
 */
package garsafen.lorrovel.academia.ui.history

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.academy.network.GameResultSubmitter
import app.profile.PlayerProfileArgs
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nav.HistoryActivityAction
import app.game.history.HistoryComposables
import app.profile.HistoryViewModel
import com.google.gson.Gson
import garsafen.lorrovel.academia.ui.history.detail.GameDetailsActivity
import appearance.WindowAppearanceHelper
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import databinding.CompareActivityBinding

class HistoryActivity : BaseActivity() {

    companion object {
        /**
         * Passed as the first argument of the PlayerProfileArgs factory in onCreate.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * 1. привязка
     * Заголовок
     * 2. привязка класса HistoryViewModel
     * 3. вызов ui
     */

    lateinit var binding: CompareActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * настройка окна
         */
        WindowAppearanceHelper.setup(window, true)

        // binding is lateinit, so touching it before this assignment throws
        // UninitializedPropertyAccessException.
        binding = CompareActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /**
         * заголовок: кнопка Назад
         */
        binding.backButton.setOnClickListener {
            // Closes this screen and returns to whatever is beneath it in the back stack.
            finish()
        }

        // The title comes from string resources, so it follows the app's locale.
        binding.titleView.text = getString(R.string.history_main_title)

        /**
         * работа с ViewModel через фабрику
         */
        val gameResultSubmitter = GameResultSubmitter(this)
        val participantFactory = PlayerProfileArgs(
            DEFAULT_VALUE, gameResultSubmitter, this
        )
        // PlayerProfileArgs acts as the ViewModelProvider factory, and after a configuration
        // change the stored HistoryViewModel is reused.
        val participantViewModel = ViewModelProvider(this, participantFactory)[HistoryViewModel::class.java]

        /**
         * compose view
         */
        binding.composeView.setContent {
            // The dark background covers both the league-history title and the history list.
            Column(Modifier.background(colorResource(R.color.dark))) {
            // The league history opens from the game history (HistoryActivityAction, kind 1).
            Text(
                stringResource(R.string.academy_league_history_title),
                Modifier.fillMaxWidth().clickable(onClick = HistoryActivityAction(this@HistoryActivity, 1)).padding(16.dp),
                color = colorResource(R.color.white)
            )
            // The receiving activity must read the JSON under game_item_json and parse it back
            // with Gson. A new Gson instance is created on each tap.
            HistoryComposables.Primary.showHistoryScreen(
                participantViewModel,
                onItemClick = { item ->
                    // A tapped game opens its details, handed over as JSON.
                    startActivity(Intent(this@HistoryActivity, GameDetailsActivity::class.java).putExtra("game_item_json", Gson().toJson(item)))
                },
                // The history comes in one page.
                onLoadMore = {},
            )
            }
        }
    }
}
