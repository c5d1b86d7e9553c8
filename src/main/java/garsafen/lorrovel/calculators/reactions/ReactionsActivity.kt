package garsafen.lorrovel.calculators.reactions

import analytics.session.AnalyticsHolder
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import app.pairs.ReactionInfo
import app.reaction.FilterSpinnerListener
import app.reaction.ReactionMatcher
import app.reaction.ReactionSearchWatcher
import app.reaction.ReactionsButtonAction
import app.reaction.ReactionsKeyAction
import garsafen.lorrovel.R
import garsafen.lorrovel.databinding.ActivityReactionsBinding
import garsafen.lorrovel.ui.BaseActivity
import kotlin.jvm.internal.Ref
import layouts.KeyLayout
import ui.ReactionAdapter
import util.ButtonClickBinder

/**
 * Reactions search: the equation typed on the formula keyboard ("reagents=products", terms joined
 * by "+") filters the reaction list (res/raw/reactions.txt) by the spinner's side; a reaction opens
 * its mass calculator.
 */
class ReactionsActivity : BaseActivity() {

    lateinit var binding: ActivityReactionsBinding
    lateinit var searchProgressAnimator: ObjectAnimator
    var filterIndex = 0

    /**
     * Read once, on first use. Lines without "=" are skipped, and a line is split at its first
     * "=", so any later "=" stays in the second part.
     */
    private val reactions by lazy {
        resources.openRawResource(R.raw.reactions).bufferedReader().readLines()
            .filter { it.contains("=") }
            .map { ReactionInfo(it.substringBefore("="), it.substringAfter("=")) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReactionsBinding.bind(layoutInflater.inflate(R.layout.activity_reactions, null))
        setContentView(binding.root)
        // Rotates the search icon a full turn; searchReactions ends it, which leaves the icon at
        // 360 degrees.
        searchProgressAnimator = ObjectAnimator.ofFloat(binding.searchIcon, View.ROTATION, 0f, 360f)

        ButtonClickBinder.bindClick(binding.backBtn, ReactionsButtonAction(this, 0))
        ButtonClickBinder.bindClick(binding.clearButton, ReactionsButtonAction(this, 1))
        ButtonClickBinder.bindClick(binding.hideView, ReactionsButtonAction(this, 2))
        ButtonClickBinder.bindClick(binding.plusBtn, ReactionsButtonAction(this, 3))

        binding.reactionsList.adapter = ReactionAdapter(ReactionsKeyAction(this, 1))
        // The system keyboard stays closed on focus, so input is typed on the in-app keyboard.
        binding.input.showSoftInputOnFocus = false
        binding.keyboard.setKeyLayouts(KeyLayout.MAIN, KeyLayout.EXTRA)
        binding.keyboard.setOnKeyClicked(ReactionsKeyAction(this, 0))
        binding.input.addTextChangedListener(ReactionSearchWatcher(Ref.ObjectRef(), this, Ref.ObjectRef()))

        // Read before the spinner is filled so setSelection shows the saved filter; 0 when none is
        // saved.
        filterIndex = AnalyticsHolder.getPrefs().defaultPrefs.getInt("findReactionUserFilterIndex", 0)
        binding.filterSpinner.adapter =
            ArrayAdapter.createFromResource(this, R.array.reaction_filters, android.R.layout.simple_spinner_item)
        binding.filterSpinner.setSelection(filterIndex)
        binding.filterSpinner.onItemSelectedListener = FilterSpinnerListener(Ref.BooleanRef(), this)
        searchReactions("")
    }

    fun searchReactions(text: String) {
        // split always gives at least one side; sides after the second are ignored.
        val sides = text.split("=")
        val includeWords = Ref.ObjectRef<List<String>?>()
        val excludeWords = Ref.ObjectRef<List<String>?>()
        includeWords.element = words(sides[0])
        excludeWords.element = sides.getOrNull(1)?.let { words(it) }
        val results = ArrayList<ReactionInfo>()
        // An empty search lists every reaction.
        if (includeWords.element == null && excludeWords.element == null) results.addAll(reactions)
        else reactions.forEach(ReactionMatcher(false, Regex("\\s"), filterIndex, includeWords, excludeWords, results))
        (binding.reactionsList.adapter as ReactionAdapter).data = results
        searchProgressAnimator.end()
    }

    /**
     * Example: " H2 + O2 +" gives [H2, O2]; a side with no terms gives null rather than an empty
     * list.
     */
    private fun words(side: String) = side.split("+").map { it.trim() }.filter { it.isNotEmpty() }.ifEmpty { null }
}
