package garsafen.lorrovel.ui.custom.keyboard

import android.content.Context
import garsafen.lorrovel.R
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The app's formula keyboard: rows of keys from a key layout (keys split by spaces). A tap hands the
 * key to the listener; "!" keys are commands: !0 delete, !1 hide, !2 next layout, !5 "*".
 */
class KeyboardView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var layouts = listOf<List<String>>()
    private var current = 0
    private var onKeyClicked: (String) -> Unit = {}

    init {
        orientation = VERTICAL
    }

    fun setKeyLayouts(vararg layouts: List<String>) {
        this.layouts = layouts.toList()
        // A new set always starts on its first layout.
        current = 0
        showLayout()
    }

    fun setOnKeyClicked(listener: (String) -> Unit) {
        onKeyClicked = listener
    }

    fun switchLayout() {
        // Wraps to 0 after the last layout. At least one layout must be set, or the modulo divides
        // by zero.
        current = (current + 1) % layouts.size
        showLayout()
    }

    // The keyboard keeps no suggestion row, so there is nothing to update.
    fun updateSuggestions(text: String, previous: String) {}

    private fun showLayout() {
        // Every row is rebuilt on each switch.
        removeAllViews()
        val height = (44 * resources.displayMetrics.density).toInt()
        for (row in layouts[current]) {
            val line = LinearLayout(context)
            // Keys are split on single spaces, so "7 8 9 !0" gives four keys; a double space makes
            // an empty key.
            for (key in row.split(" ")) {
                val button = TextView(context)
                // A key with no entry in labels shows its own text.
                button.text = labels[key] ?: key
                button.gravity = Gravity.CENTER
                button.setTextColor(context.getColor(R.color.white))
                // The listener gets the raw key, e.g. "!0", not its label.
                button.setOnClickListener { onKeyClicked(key) }
                // With zero width and weight 1, the keys share the row equally, each 44 dp tall.
                line.addView(button, LayoutParams(0, height, 1f))
            }
            addView(line)
        }
    }

    companion object {
        private val labels = mapOf("!0" to "⌫", "!1" to "▼", "!2" to "⇄", "!5" to "·")
    }
}
