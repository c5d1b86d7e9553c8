package garsafen.lorrovel.databinding

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.keyboard.KeyboardView

/**
 * Views of activity_reactions, found by id under the given root.
 */
class ActivityReactionsBinding(
    private val rootView: View,
    val backBtn: View,
    val input: EditText,
    val searchIcon: View,
    val clearButton: View,
    val filterSpinner: Spinner,
    val plusBtn: View,
    val hideView: View,
    val reactionsList: RecyclerView,
    val keyboard: KeyboardView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws IllegalArgumentException when an id is missing, so bind fails at
         * once instead of leaving a null view.
         */
        fun bind(view: View) = ActivityReactionsBinding(
            view, view.requireViewById(R.id.backBtn), view.requireViewById(R.id.input), view.requireViewById(R.id.searchIcon),
            view.requireViewById(R.id.clearButton), view.requireViewById(R.id.filterSpinner), view.requireViewById(R.id.plusBtn),
            view.requireViewById(R.id.hideView), view.requireViewById(R.id.reactionsList), view.requireViewById(R.id.keyboard)
        )
    }
}
