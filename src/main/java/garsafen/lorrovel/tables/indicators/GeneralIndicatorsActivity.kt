package garsafen.lorrovel.tables.indicators

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import app.indicators.IndicatorColorAnimator
import databinding.ActivityGeneralIndicatorsBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity

/**
 * Acid-base indicators: the colour of the chosen indicator at pH 0, 1.75, 3.5 ... 14 (nine points,
 * pH 7 in the middle). A menu picks the indicator; the colours fade to the new ones.
 */
class GeneralIndicatorsActivity : BaseActivity() {

    lateinit var binding: ActivityGeneralIndicatorsBinding
    /**
     * All nine dots start as NONE, so the first selection fades in from grey.
     */
    private var shown = IntArray(9) { NONE }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeneralIndicatorsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }

        val names = resources.getStringArray(R.array.indicator_names)
        // Menu i uses names[i] and INDICATOR_COLORS[i]. names and INDICATOR_COLORS must have at
        // least as many entries as there are menus.
        binding.menus.forEachIndexed { index, menu ->
            menu.setText(names[index])
            menu.setIconDrawableRes(R.drawable.ph_indicator_icon)
            menu.setOnClickListener { select(index) }
        }
        // The first indicator is shown on start.
        select(0)
    }

    fun select(index: Int) {
        binding.menus.forEachIndexed { i, menu -> menu.isSelected = i == index }
        val target = INDICATOR_COLORS[index]
        val output = IntArray(target.size)
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener(
            IndicatorColorAnimator(target, ArgbEvaluator(), shown[shown.size / 2], target[target.size / 2], this, output, shown)
        )
        // shown is replaced before the animation runs. A quick second select fades from these
        // targets, not from the colours on screen at that moment.
        shown = target
        // 300 ms fade.
        animator.duration = 300L
        animator.start()
    }

    companion object {
        /**
         * toInt() is needed because 0xFFE0E0E0 is above Int.MAX_VALUE and so is a Long literal.
         * The leading FF is full opacity.
         */
        private const val NONE = 0xFFE0E0E0.toInt()
        private const val RED = 0xFFE53935.toInt()
        private const val ORANGE = 0xFFFB8C00.toInt()
        private const val YELLOW = 0xFFFDD835.toInt()
        private const val VIOLET = 0xFF8E24AA.toInt()
        private const val BLUE = 0xFF1E88E5.toInt()
        private const val CRIMSON = 0xFFD81B60.toInt()

        /** Litmus, methyl orange, phenolphthalein, universal indicator; colourless is NONE. */
        @JvmField
        val INDICATOR_COLORS = arrayOf(
            intArrayOf(RED, RED, RED, VIOLET, VIOLET, BLUE, BLUE, BLUE, BLUE),
            intArrayOf(RED, RED, ORANGE, YELLOW, YELLOW, YELLOW, YELLOW, YELLOW, YELLOW),
            intArrayOf(NONE, NONE, NONE, NONE, NONE, 0xFFF48FB1.toInt(), CRIMSON, CRIMSON, CRIMSON),
            intArrayOf(RED, 0xFFF4511E.toInt(), ORANGE, YELLOW, 0xFF43A047.toInt(), 0xFF00897B.toInt(), BLUE, 0xFF3949AB.toInt(), VIOLET)
        )
    }
}
