/*
 * Backs a RecyclerView in one of two modes chosen by constructor. In card mode it keeps an
 * IntArray of term indices and binds each card to the name, description and category color at that
 * index. A card click reports that term to the callback, refills every slot with random indices
 * and redraws. In note mode it shows one row per element name, reads a user note by one-based
 * number, and falls back to the element's summary. onCreateViewHolder and onBindViewHolder branch
 * on the same viewType, so the holder created in each mode is the one bind casts to.
 */
package unnamed

import android.content.res.ColorStateList
import android.database.sqlite.SQLiteOpenHelper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.input.text.DataRequest
import app.notes.ui.AppDatabaseHelper
import app.tables.AtomicTypeData
import binding.CompareActivityBinding
import com.google.android.material.card.MaterialCardView
import kotlin.random.Random
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.notes.ElementsNotesActivity
import ui.TextViewHolder

/**
 * The layout is fixed at construction. viewType 0 shows six random term cards, and 1 lists every
 * element with its note. What source, colorSource, summaries and notesStore hold depends on
 * viewType, and the clicks (CaseTask cases 0 and 5, moved here) cast them to match.
 */
class TermAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 means card mode; any other value is treated as note mode in every branch.
     */
    val viewType: Int
    val source: Any?
    val colorSource: Any?
    val elementNames: Array<String>
    /**
     * An IntArray of term indices in card mode; the element summaries as an Array<String> in note
     * mode.
     */
    val summaries: Any?
    val notesStore: Any?

    constructor(activity: ElementsNotesActivity, onNoteClick: (Int, String) -> Unit) {
        this.viewType = 1
        this.source = activity
        this.colorSource = onNoteClick
        // Names and summaries are read as parallel arrays indexed by row position.
        this.elementNames = activity.resources.getStringArray(R.array.element_name)
        this.summaries = activity.resources.getStringArray(R.array.element_summary)
        val notes: DataRequest = DataRequest()
        // Opens user_notes.db at version 1; reading writableDatabase opens or creates it during
        // construction, on the calling thread.
        val helper: SQLiteOpenHelper =
            AppDatabaseHelper(activity, "user_notes.db", null, 1, 0)
        notes.helper = helper
        notes.database = helper.writableDatabase
        this.notesStore = notes
    }

    /**
     * Indices are drawn from names.size and then used on descriptions and colors as well, so both
     * need at least as many entries as names.
     */
    constructor(names: Array<String>, descriptions: Array<CharSequence>, colors: IntArray, onTermClick: (String, CharSequence) -> Unit) {
        this.viewType = 0
        this.elementNames = names
        this.source = descriptions
        this.colorSource = colors
        this.notesStore = onTermClick
        // six random term indices shown as cards
        val summaryIds: IntArray = IntArray(6)
        // Six slots, each filled independently, so repeats are possible; an empty names array
        // makes nextInt throw.
        for (i1 in 0 until 6) {
            val length: Int = this.elementNames.size
            summaryIds[i1] = Random.nextInt(0, length)
        }
        this.summaries = summaryIds
    }

    /**
     * Card mode returns the slot count, which is 6 from the constructor; note mode has one row per
     * element name.
     */
    override fun getItemCount(): Int {
        if (this.viewType != 0) {
            return this.elementNames.size
        }
        return (this.summaries as IntArray).size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> {
                val cardHolder: CardViewHolder = holder as CardViewHolder
                val adapter: TermAdapter = cardHolder.owner
                // The position picks the card slot and the slot's value picks the term, so two
                // cards can show the same term.
                val termIndex: Int = (adapter.summaries as IntArray)[position]
                val binding: CompareActivityBinding = cardHolder.binding
                val card: MaterialCardView = binding.root as MaterialCardView
                val cardView: View = binding.root as MaterialCardView
                // The color resource is found by name, so a color entry of 4 resolves to ccat4 in
                // the app package; if no such color exists, getIdentifier gives 0 and getColor
                // throws.
                val identifier: Int = cardView.resources.getIdentifier(
                    "ccat" + (adapter.colorSource as IntArray)[termIndex], "color", cardView.context.packageName
                )
                val list: ColorStateList =
                    ColorStateList.valueOf(ContextCompat.getColor(cardView.context, identifier))
                binding.titleView.text = adapter.elementNames[termIndex]
                (binding.descriptionView as TextView).text = (adapter.source as Array<CharSequence>)[termIndex]
                // The same tint goes to the card stroke and the circle image.
                card.setStrokeColor(list)
                (binding.circleView as AppCompatImageView).imageTintList = list
                // The listener captures the term index, not the position, so the click reports the
                // term this card shows now.
                cardView.setOnClickListener { onCardClick(termIndex) }
                return
            }

            else -> {
                val noteHolder: TextViewHolder = holder as TextViewHolder
                val view: TextView = noteHolder.unitView
                val view1: TextView = noteHolder.labelView
                val names: Array<String> = this.elementNames
                // Bold markup around the name is parsed with Html.fromHtml in mode 0, the legacy
                // mode.
                val s: String = "<b>" + names[position] + "</b>"
                view1.text =
                    Html.fromHtml(s, 0, null as Html.ImageGetter?, null as Html.TagHandler?)
                // Notes are keyed one-based, so row 0 reads note 1; when getNote returns null, the
                // summary at the same position is shown instead.
                val s1: String =
                    (this.notesStore as DataRequest).getNote(position + 1)
                        ?: (summaries as Array<String>).get(
                            position
                        )
                val view2: TextView = noteHolder.valueView
                // Every occurrence of the name followed by a dash is removed, so for Iron and the
                // text Iron - A metal the row shows A metal.
                view2.text = Html.fromHtml(
                    s1.replace(names[position] + " - ", ""),
                    0,
                    null as Html.ImageGetter?,
                    null as Html.TagHandler?
                )
                val itemView: View = noteHolder.itemView
                // Note row click: the text shown, either the note or the summary, goes along.
                itemView.setOnClickListener { (colorSource as (Int, String) -> Unit).invoke(position, s1) }
                // Symbols and categories are indexed by the row position, so each needs at least
                // as many entries as elementNames.
                val symbol: CharSequence = AtomicTypeData.symbols.get(position) as CharSequence
                view.text = symbol
                // The category letter picks a circle drawable; L and every letter without a branch
                // share circle_cat11.
                when (AtomicTypeData.categories[position] as String)
                {
                    "A" -> view.setBackgroundResource(R.drawable.circle_cat3)
                    "B" -> view.setBackgroundResource(R.drawable.circle_cat1)
                    "C" -> view.setBackgroundResource(R.drawable.circle_cat5)
                    "D" -> view.setBackgroundResource(R.drawable.circle_cat7)
                    "E" -> view.setBackgroundResource(R.drawable.circle_cat9)
                    "G" -> view.setBackgroundResource(R.drawable.circle_cat2)
                    "H" -> view.setBackgroundResource(R.drawable.circle_cat4)
                    "I" -> view.setBackgroundResource(R.drawable.circle_cat6)
                    "J" -> view.setBackgroundResource(R.drawable.circle_cat8)
                    "K" -> view.setBackgroundResource(R.drawable.circle_cat10)
                    "L" -> view.setBackgroundResource(R.drawable.circle_cat11)
                    else -> view.setBackgroundResource(R.drawable.circle_cat11)
                }
                return
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val view: View = LayoutInflater.from(group.context).inflate(R.layout.item_random_term, group, false)
                // i1 tracks the ID being checked, so the exception below names the first required
                // view that the inflated layout lacks.
                var i1: Int = R.id.circle
                val view1: AppCompatImageView? = view.findViewById<AppCompatImageView>(R.id.circle)
                if (view1 != null) {
                    i1 = R.id.descriptionTv
                    val view2: TextView? = view.findViewById<TextView>(R.id.descriptionTv)
                    if (view2 != null) {
                        i1 = R.id.titleTv
                        val view3: TextView? = view.findViewById<TextView>(R.id.titleTv)
                        if (view3 != null) {
                            // Built only once all three child views are found; the holder keeps a
                            // reference to this adapter.
                            val binding: CompareActivityBinding =
                                CompareActivityBinding(view as MaterialCardView, view1, view2, view3, 15)
                            return CardViewHolder(this, binding)
                        }
                    }
                }
                val resourceName: String = view.resources.getResourceName(i1)
                // Reached when any of the three lookups returns null.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val view: View = LayoutInflater.from(group.context).inflate(R.layout.item_note_new, group, false)
                val noteHolder: TextViewHolder = TextViewHolder(view)
                // Each lookup is cast to TextView at once, so a missing view fails here instead of
                // during bind.
                val view1: View? = view.findViewById<View>(R.id.titleTv)
                noteHolder.labelView = view1 as TextView
                val view2: View? = view.findViewById<View>(R.id.descriptionTv)
                noteHolder.valueView = view2 as TextView
                val view3: View? = view.findViewById<View>(R.id.circleTv)
                noteHolder.unitView = view3 as TextView
                return noteHolder
            }
        }
    }

    // CaseTask case 0: index here is the term index, not the card position.
    private fun onCardClick(index: Int) {
        // In card mode notesStore holds the term callback, which takes the term's name and
        // description.
        val callback = notesStore as (String, CharSequence) -> Unit
        val names: Array<String> = elementNames
        callback.invoke(names[index], (source as Array<CharSequence>)[index])
        val shown: IntArray = summaries as IntArray
        // Every card gets a fresh index in [0, names.size), and duplicates are possible.
        for (i1 in shown.indices) {
            shown[i1] = Random.nextInt(0, names.size)
        }
        // Full redraw, because every slot has just been refilled.
        notifyDataSetChanged()
    }
}
