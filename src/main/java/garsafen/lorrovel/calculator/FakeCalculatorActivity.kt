/*
 * Builds a single screen that fills a result panel from one entry picked at random from
 * CalculatorData.items() on each creation. The entry's html() is rendered as formatted text,
 * title() becomes the panel title, and keys() feeds a CalculatorKeysAdapter for the list. The two
 * labeled cards are recolored, the back button closes the screen, and the footer button opens a
 * fixed link and then reports a click.
 */
package garsafen.lorrovel.calculator

import res.ColorTokens
import res.Strings
import helpers.ShareHelper
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import analytics.Tracker
import databinding.FakeCalculatorBinding
import extensions.bind
import extensions.resolveColor
import garsafen.lorrovel.ui.BaseActivity

class FakeCalculatorActivity : BaseActivity() {

    private lateinit var binding: FakeCalculatorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FakeCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Tracker.trackScreen()

        // Keeps the soft keyboard hidden when the window first appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        window.navigationBarColor = ContextCompat.getColor(this, ColorTokens.navigationBar)

        binding.backBtn.bind { finish() }

        binding.firstCard.label.setText(Strings.first)
        binding.secondCard.label.setText(Strings.second)

        binding.secondCard.label.setTextColor(resolveColor(ColorTokens.accent))

        // Assumes each card background is a GradientDrawable, since any other drawable type throws
        // ClassCastException at this cast.
        val firstDrawable = binding.firstCard.card.background as GradientDrawable
        firstDrawable.setColor(resolveColor(ColorTokens.cardBackground))

        val secondDrawable = binding.secondCard.card.background as GradientDrawable
        secondDrawable.setColor(resolveColor(ColorTokens.accent))

        // random() throws NoSuchElementException on an empty list, so items() must hold at least
        // one entry.
        val randomCalc = CalculatorData.items().random()

        binding.resultPanel.resultText.text = Html.fromHtml(randomCalc.html())
        binding.resultPanel.resultTitle.text = randomCalc.title()

        binding.resultPanel.resultList.adapter = CalculatorKeysAdapter(this, randomCalc.keys())

        ViewCompat.setBackgroundTintList(
            binding.btnFooter,
            ColorStateList.valueOf(resolveColor(ColorTokens.footerButton))
        )
        binding.btnFooter.bind {
            ShareHelper.openUrl(this, "https://play.google.com/store/apps/details?id=com.example.periodictable.premium")
            Tracker.trackClick()
        }
    }

}
