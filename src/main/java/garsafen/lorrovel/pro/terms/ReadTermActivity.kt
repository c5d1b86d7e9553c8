package garsafen.lorrovel.pro.terms

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.session.AnalyticsHolder
import app.notes.ui.AppBarOffsetListener
import app.terms.ReadTermActions
import app.terms.TermCopyListener
import garsafen.lorrovel.R
import garsafen.lorrovel.databinding.ActivityReadTermBinding
import garsafen.lorrovel.ui.BaseActivity
import unnamed.TermAdapter

/**
 * One term (extra PARAM_NAME, its title) with a star that keeps it in the favourites, and six
 * random term cards that show another term when tapped.
 */
class ReadTermActivity : BaseActivity() {
    lateinit var binding: ActivityReadTermBinding
    @JvmField var term: String = ""
    @JvmField var isFavorite = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_term)
        binding = ActivityReadTermBinding(this)
        val names = resources.getStringArray(R.array.terms_name)
        // getTextArray keeps the styling spans of the texts; names and texts are parallel, entry i
        // of each being the same term.
        val texts = resources.getTextArray(R.array.terms_text)
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, 1))
        binding.backBtn.setOnClickListener { ReadTermActions(this, 0).invoke() }
        binding.favoriteBtn.setOnClickListener { ReadTermActions(this, 1).invoke() }
        binding.termTitle.setOnLongClickListener(TermCopyListener(this))
        // indexOf gives -1 when PARAM_NAME is missing or matches no title; coerceAtLeast(0) then
        // shows the first term instead of failing.
        val i = names.indexOf(intent.getStringExtra("PARAM_NAME")).coerceAtLeast(0)
        showTerm(names[i], texts[i])
        binding.randomTermsRecycler.layoutManager = LinearLayoutManager(this)
        binding.randomTermsRecycler.adapter =
            TermAdapter(names, texts, resources.getIntArray(R.array.terms_color), ::showTerm)
    }

    // billing/LambdaDispatcher case 5
    fun showTerm(name: String, description: CharSequence) {
        // term must be set before the favourite lookup below, which searches for it.
        term = name
        binding.termTitle.text = name
        binding.termDescription.setText(description, TextView.BufferType.SPANNABLE)
        val fallback = emptySet<String>()
        // A missing "favorite" set is treated as empty, so the term is then not a favourite.
        val stringSet = AnalyticsHolder.getPrefs().favoritesPrefs.getStringSet("favorite", fallback)
        // Favourites are kept by title, so renaming a term in terms_name drops it from the set.
        isFavorite = (stringSet ?: fallback).contains(term)
        updateFavorite(isFavorite)
    }

    /**
     * Only changes the star icon; isFavorite is left as it is.
     */
    fun updateFavorite(favorite: Boolean) {
        binding.favoriteBtn.setImageResource(
            if (favorite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
        )
    }
}
