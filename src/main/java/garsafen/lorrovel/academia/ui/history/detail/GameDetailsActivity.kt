/*
 * Shows the details of one finished game: reads a HistoryGameItem passed as JSON in the launching
 * intent, closes at once if it is missing or unreadable, and otherwise renders GameDetailsScreen
 * under the history title.
 */
package garsafen.lorrovel.academia.ui.history.detail

import android.os.Bundle
import com.google.gson.Gson
import databinding.CompareActivityBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.models.game.HistoryGameItem
import garsafen.lorrovel.ui.BaseActivity

class GameDetailsActivity: BaseActivity() {

    companion object {

        const val NONE = 0

    }

    lateinit var binding: CompareActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CompareActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener { finish() }
        binding.titleView.text = getString(R.string.history_main_title)

        val gameItemJson = intent.getStringExtra("game_item_json")
        // Malformed JSON makes Gson throw, which is caught and treated the same as an absent
        // extra.
        val gameItem = try {
            gameItemJson?.let { Gson().fromJson(it, HistoryGameItem::class.java) }
        } catch (e: Exception) {
            e.printStackTrace(); null
        }

        if (gameItem == null) {
            // finish() does not end onCreate, so the return keeps setContent from running without
            // an item.
            finish(); return
        }
        binding.composeView.setContent {

            GameDetailsScreen(
                gameItem = gameItem
            )
        }
    }
}
