/*
 * Starts a reaction search on every text change. Each change records the query, starts the
 * progress animation, cancels the previous search job and launches a new one on the main thread.
 * The clear button is shown only while there is text. lastQuery and searchJob are shared refs, so
 * their values persist across calls.
 */
package app.reaction

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import garsafen.lorrovel.calculators.reactions.ReactionsActivity

class ReactionSearchWatcher(private val lastQuery: Ref.ObjectRef<String?>, private val activity: ReactionsActivity, private val searchJob: Ref.ObjectRef<Job?>) : TextWatcher {
    override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()

        // Suggestions are cleared only when the text becomes empty after a different previous
        // query.
        if (text.length == 0 && lastQuery.element != text) {
            activity.binding.keyboard.updateSuggestions("", "")
        }

        lastQuery.element = text

        activity.searchProgressAnimator.start()
        activity.binding.searchIcon.animate()
            .alpha(1f)
            .start()

        searchJob.element?.cancel()

        searchJob.element = activity.lifecycleScope
            .launch(Dispatchers.Main) {
                activity.searchReactions(text)
            }

        val hasText = text.length > 0
        activity.binding.clearButton.visibility = if (hasText) View.VISIBLE else View.GONE
    }
}
