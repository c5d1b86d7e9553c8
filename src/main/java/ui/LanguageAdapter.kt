/*
 * Shows the language list from LanguageRegistry, marks the entry whose code matches the saved
 * AppPrefs language and passes a tapped entry to the LanguageDialogAction listener. The list is
 * submitted once at construction and diffed with LANG_DIFF_CALLBACK. onCreateViewHolder checks
 * that each item_change_lang view exists and wraps the views in a ReactionItemBinding.
 * onBindViewHolder then colors, labels and pads each row from its entry, and a row's category
 * selects its tint color resource by name.
 */
package ui

import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.tables.LanguageEntry
import app.tables.LanguageRegistry
import androidx.recyclerview.widget.DiffUtil
import app.data.AppPrefs
import app.readelement.LanguageDialogAction
import layouts.ReactionItemBinding
import garsafen.lorrovel.R

class LanguageAdapter(val listener: LanguageDialogAction) :
    ListAdapter<LanguageEntry, DetailViewHolder>(LANG_DIFF_CALLBACK) {

    init {
        // The registry list is submitted in the constructor, so the adapter has rows as soon as it
        // is attached, with no separate submitList call needed.
        submitList(LanguageRegistry.getLanguages())
    }

    override fun onBindViewHolder(h: DetailViewHolder, position: Int) {
        val entry = getItem(position)
        val currentCode: String = entry.code
        val subtitle: String = entry.englishName
        val view: View = h.itemView
        val context = view.context
        val pallete = view.resources
        // The category picks a color named cat plus its value, e.g. category 2 gives R.color.cat2;
        // that one tint colors both the selection background and the code badge.
        val identifier = pallete.getIdentifier(
            "cat" + entry.category,
            "color",
            view.context.packageName
        )
        val themeColor = ContextCompat.getColor(context, identifier)
        val colorThemeStateList = ColorStateList.valueOf(themeColor)
        val binding: ReactionItemBinding = h.binding
        val langCodeTv = binding.langCodeTv as TextView
        val langItemBg = binding.itemBg as AppCompatImageView
        val langNameEn = binding.langEnglishNameTv as TextView
        val root = binding.root as ConstraintLayout
        langCodeTv.text = entry.languageCode.uppercase();
        val langName = binding.langNameTv as TextView
        val key: String = entry.nativeName
        // The entry whose native name is "ieee" shows the localized follow_system label instead,
        // and it is the only row that shows iconLang.
        langName.text =
            if ("ieee" == key) h.itemView.context.getString(R.string.follow_system) else key
        langNameEn.text = subtitle
        // An empty English name hides its view, rather than leaving an empty text view in the row.
        langNameEn.visibility = if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        val selectedLabel = binding.selectedLabel as AppCompatImageView
        // Selection is read fresh from AppPrefs on every bind; the check mark and the tinted
        // background both appear only for the entry whose code equals the saved language.
        selectedLabel.visibility =
            if (AppPrefs(context).getLanguage() == currentCode) View.VISIBLE else View.GONE
        (binding.iconLang as AppCompatImageView).visibility = if ("ieee" == key) View.VISIBLE else View.GONE
        langItemBg.visibility =
            if (AppPrefs(context).getLanguage() == currentCode) View.VISIBLE else View.GONE
        ViewCompat.setBackgroundTintList(langItemBg, colorThemeStateList)
        ViewCompat.setBackgroundTintList(binding.langCodeTv as TextView, colorThemeStateList)
        val adapter = h.adapter
        // The click reads adapterPosition at tap time, not the position that was bound, so after
        // list changes the listener still receives the entry now in that row.
        root.setOnClickListener { adapter.listener(adapter.getItem(h.adapterPosition)) }
        // Only the first row gets 16dp of top padding (32px at density 2.0); other rows are set
        // back to 0, because a recycled view may still carry the first row's padding.
        val firstPadding = h.adapterPosition == 0
        root.setPadding(
            root.paddingLeft,
            if (firstPadding) TypedValue.applyDimension(1, 16.0f, Resources.getSystem().displayMetrics).toInt() else 0,
            root.paddingRight,
            root.paddingBottom
        )
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.item_change_lang, group, false)
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val iconLang = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iconLang)
            ?: missing(R.id.iconLang)
        val itemBg = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.itemBg) ?: missing(R.id.itemBg)
        val langCodeTv = ViewBindings.findChildViewById<TextView>(view, R.id.langCodeTv) ?: missing(R.id.langCodeTv)
        val langEnglishNameTv = ViewBindings.findChildViewById<TextView>(view, R.id.langEnglishNameTv)
            ?: missing(R.id.langEnglishNameTv)
        val langNameTv = ViewBindings.findChildViewById<TextView>(view, R.id.langNameTv) ?: missing(R.id.langNameTv)
        val selectedLabel = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.selectedLabel)
            ?: missing(R.id.selectedLabel)
        val binding = ReactionItemBinding(
            view as ConstraintLayout,
            iconLang,
            itemBg,
            langCodeTv,
            langEnglishNameTv,
            langNameTv,
            selectedLabel,
            5
        )
        return DetailViewHolder(this, binding)
    }

    companion object {
        // Case 1 of ui/DiffCallback.kt, whose other cases wait for their models.
        @JvmField
        val LANG_DIFF_CALLBACK = object : DiffUtil.ItemCallback<LanguageEntry>() {
            // Entries are the same item when their native names match and unchanged while their
            // codes match, so a changed code under the same native name is rebound in place.
            override fun areItemsTheSame(oldItem: LanguageEntry, newItem: LanguageEntry) = oldItem.nativeName == newItem.nativeName
            override fun areContentsTheSame(oldItem: LanguageEntry, newItem: LanguageEntry) = oldItem.code == newItem.code
        }
    }
}
