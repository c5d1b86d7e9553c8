/*
 * Handles filter spinner selections on the reactions screen by mapping the position to a filter
 * index, refreshing the input field, toggling two views and saving the index to default
 * preferences.
 */
package app.reaction

import analytics.session.AnalyticsHolder
import android.view.View
import android.widget.AdapterView
import androidx.core.content.edit
import kotlin.jvm.internal.Ref
import garsafen.lorrovel.calculators.reactions.ReactionsActivity

class FilterSpinnerListener(val guard: Ref.BooleanRef, val activity: ReactionsActivity): AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Selections are ignored until the guard has been armed
        if (guard.element) {
            // Positions 1 and 2 keep their number, and any other position maps to filter 0.
            activity.filterIndex = when (position) {
                1 -> 1
                2 -> 2
                else -> 0
            }
            activity.binding.input.setText(activity.binding.input.text)
            activity.binding.input.setSelection(activity.binding.input.text.length)
            // The clear button and hideView show only for filter 0; otherwise they are hidden but
            // keep their layout space.
            val filterVisibility = if (activity.filterIndex == 0) View.VISIBLE else View.INVISIBLE
            activity.binding.clearButton.visibility = filterVisibility
            activity.binding.hideView.visibility = filterVisibility
            AnalyticsHolder.getPrefs().defaultPrefs.edit {
                putInt("findReactionUserFilterIndex", activity.filterIndex)
            }
        }
        // The guard is armed after the check, so the first callback changes nothing whatever its
        // position.
        guard.element = true
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
