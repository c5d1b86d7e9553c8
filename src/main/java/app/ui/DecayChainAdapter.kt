package app.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.elementlist.ListItem
import app.elements.adapter.ColorCellHolder
import app.util.getIsotopeDecayLabel
import binding.DetailBinding
import binding.RowBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import garsafen.lorrovel.R

@Suppress("UNCHECKED_CAST")
class DecayChainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: decay chain nodes, 1: sortable list items, 2: delegate-driven list
    val kind: Int
    /**
     * The types depend on kind. For 0, source is ArrayList<ChainNode> and items is Array<String>
     * indexed by elementNumber - 1. For 1, source is ArrayList<ListItem> and items must hold the
     * ItemTouchHelper. For 2, source is an AdapterDelegatesManager and items is its List.
     */
    var source: Any? = null
    var items: Any? = null

    constructor(source: ArrayList<ListItem>) : super() {
        kind = 1
        this.source = source
    }

    /**
     * source and items stay null here and must be set before the RecyclerView binds. getItemCount
     * gives 0 while items is null, but the other callbacks cast source.
     */
    constructor() : super() {
        kind = 2
    }

    constructor(source: ArrayList<ChainNode>, items: Array<String>) : super() {
        kind = 0
        this.source = source
        this.items = items
    }

    override fun getItemCount(): Int = when (kind) {
        0 -> {
            (source as ArrayList<*>).size
        }
        1 -> {
            (source as ArrayList<*>).size
        }
        else -> {
            (items as List<*>?)?.size ?: 0
        }
    }

    /**
     * Only kind 2 has several view types; the others get the default 0.
     */
    override fun getItemViewType(position: Int): Int = when (kind) {
        2 -> {
            (source as AdapterDelegatesManager<List<Any?>>).getItemViewType(items as List<Any?>, position)
        }
        else -> {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val layoutHolder = holder as ItemViewHolder
                // label2 becomes items[elementNumber - 1] + "-" + nucleid, for example "X-56". An
                // elementNumber outside items, such as 0, leaves just "-56".
                val node = (source as ArrayList<*>)[position] as ChainNode
                val adapter = layoutHolder.adapter
                val side = node.sideBranches
                val period2 = node.period2
                val period = node.period
                val nucleid = node.nucleid
                val binding = layoutHolder.binding
                val root = binding.root as LinearLayout
                val extraTextA = binding.extraTextA as TextView
                val label1 = binding.label1 as TextView
                val extraTextB = binding.extraTextB as TextView
                val context = root.context
                val first = position == 0
                // Uses the adapter the holder was created with, which is this one.
                val last = position == (adapter.source as ArrayList<*>).lastIndex
                // The first component must be a colour string Color.parseColor accepts, or it
                // throws IllegalArgumentException. In the period text, period2 "*" blanks the
                // value, a null period shows "--", and "%d " is stripped from the second
                // component.
                val isotopeDecayLabel = context.getIsotopeDecayLabel(period, period2)
                val component1 = isotopeDecayLabel.component1()
                val colorCode = component1 as String
                val colorStateList = ColorStateList.valueOf(Color.parseColor(colorCode))
                extraTextB.text = nucleid
                // Unit 2 is sp. Three characters or fewer get 16sp, four get 13sp, and longer ones
                // get 11sp.
                extraTextB.setTextSize(2, when {
                    nucleid.length <= 3 -> 16f
                    nucleid.length == 4 -> 13f
                    else -> 11f
                })
                ViewCompat.setBackgroundTintList(extraTextB, colorStateList)
                (binding.iconTwo as View).visibility = when {
                    // 4 is INVISIBLE, which keeps the space so rows stay aligned. The first row
                    // hides iconTwo and the last row hides iconOne.
                    first -> 4
                    else -> 0
                }
                (binding.iconOne as View).visibility = when {
                    last -> 4
                    else -> 0
                }
                (binding.label2 as TextView).text = run { val x = adapter.items as Array<String>; val i = node.elementNumber - 1; (if (i >= 0 && i < x.size) x[i] else "") + "-" + nucleid }
                (binding.extraView as TextView).text = Html.fromHtml(String.format("%s <b>%s <font color=%s>%s</font></b>",
                    context.getString(R.string.isotop_period),
                    when (period2) {
                        "*" -> ""
                        else -> period ?: "--"
                    },
                    component1,
                    (isotopeDecayLabel.component2() as String).replace("%d ", "")), 0, null, null)
                val main = node.main
                // 8 is GONE when there is no main branch; 0 is VISIBLE.
                label1.visibility = when (main) {
                    null -> 8
                    else -> 0
                }
                if (main != null) {
                    val buildString = buildString {
                        append("↓ ")
                        append(main.mode)
                        main.intensity?.let {
                            append(' ').append(it)
                        }
                        main.q?.let {
                            append(" · Q = ").append(it).append(' ').append(context.getString(R.string.isotop_mev))
                        }
                        when {
                            // Only the last row names the daughter, with the no-data text
                            // appended. A null daughter shows fission instead.
                            last -> {
                                append(" → ")
                                append(main.daughter?.let {
                                    "$it · " + context.getString(R.string.isotop_no_data)
                                } ?: context.getString(R.string.isotop_fission))
                            }
                        }
                    }
                    label1.text = buildString
                    label1.setTextColor(Color.parseColor(colorCode))
                }
                // The side-branch text collapses when there are no side branches.
                extraTextA.visibility = when {
                    side.isNotEmpty() -> 0
                    else -> 8
                }
                // Each side branch becomes one line via the kind-0 labeler.
                extraTextA.text = side.joinToString(separator = "\n", transform = DecayBranchLabeler(context, 0) as (DecayBranch) -> CharSequence)
                return
            }
            1 -> {
                val bundle = holder as ColorCellHolder
                val aboutInfo = (source as ArrayList<*>)[position] as ListItem
                val binding = bundle.binding
                val text = when {
                    // The ListItem with index 9 shows the kr0 string; other titles lose every
                    // colon.
                    aboutInfo.index == 9 -> (binding.first as RelativeLayout).context.getString(R.string.kr0)
                    else -> aboutInfo.title.replace(":", "")
                }
                val icon = binding.second as AppCompatImageView
                val context = (binding.first as RelativeLayout).context
                // A new random colour is picked on every bind, so the icon tint changes when a row
                // is rebound.
                val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, bundle.colors.random()))
                ViewCompat.setBackgroundTintList(icon, colorStateList)
                (binding.third as TextView).text = text
                return
            }
            else -> {
                (source as AdapterDelegatesManager<List<Any?>>).onBindViewHolder(items as List<Any?>, position, holder, null)
                return
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (kind) {
            2 -> {
                (source as AdapterDelegatesManager<List<Any?>>).onBindViewHolder(items as List<Any?>, position, holder, payloads)
                return
            }
            else -> {
                // The default implementation ignores payloads and calls the full two-argument
                // bind.
                super.onBindViewHolder(holder, position, payloads)
                return
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_decay_chain, parent, false)
                // missingId follows each lookup so the exception names the first absent child.
                var missingId = R.id.lineBottom
                val lineBottom = ViewBindings.findChildViewById<View>(view, R.id.lineBottom)
                if (lineBottom != null) {
                    missingId = R.id.lineTop
                    val lineTop = ViewBindings.findChildViewById<View>(view, R.id.lineTop)
                    if (lineTop != null) {
                        missingId = R.id.modeTv
                        val modeTv = ViewBindings.findChildViewById<TextView>(view, R.id.modeTv)
                        if (modeTv != null) {
                            missingId = R.id.nameTv
                            val nameTv = ViewBindings.findChildViewById<TextView>(view, R.id.nameTv)
                            if (nameTv != null) {
                                missingId = R.id.periodTv
                                val periodTv = ViewBindings.findChildViewById<TextView>(view, R.id.periodTv)
                                if (periodTv != null) {
                                    missingId = R.id.sideTv
                                    val sideTv = ViewBindings.findChildViewById<TextView>(view, R.id.sideTv)
                                    if (sideTv != null) {
                                        missingId = R.id.symbolTv
                                        val symbolTv = ViewBindings.findChildViewById<TextView>(view, R.id.symbolTv)
                                        if (symbolTv != null) {
                                            val layout = view as LinearLayout
                                            val binding = DetailBinding(layout, lineBottom, lineTop, modeTv, nameTv, periodTv, sideTv, symbolTv)
                                            return ItemViewHolder(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the seven children is missing from item_decay_chain.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_sort_favorites_new, parent, false)
                var missingId = R.id.d0
                // d0 and iconDrag must exist, though neither is kept.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.d0) != null) {
                    missingId = R.id.iconDrag
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iconDrag) != null) {
                        missingId = R.id.line
                        val line = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.line)
                        if (line != null) {
                            missingId = R.id.textTv
                            val textTv = ViewBindings.findChildViewById<TextView>(view, R.id.textTv)
                            if (textTv != null) {
                                val layout = view as RelativeLayout
                                val binding = RowBinding(layout, line, textTv, 29)
                                // A kind-1 adapter must have its ItemTouchHelper in items before
                                // the first holder is created.
                                val touchHelper = items as ItemTouchHelper?
                                    ?: throw UninitializedPropertyAccessException("lateinit property touchHelper has not been initialized")
                                return ColorCellHolder(binding, touchHelper)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                return (source as AdapterDelegatesManager<List<Any?>>).onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * Only kind 2 delegates this; the others use the default.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        when (kind) {
            2 -> {
                return (source as AdapterDelegatesManager<List<Any?>>).onFailedToRecycleView(holder)
            }
            else -> {
                return super.onFailedToRecycleView(holder)
            }
        }
    }

    /**
     * Only kind 2 reacts to attach; the other kinds ignore it.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (kind) {
            2 -> {
                (source as AdapterDelegatesManager<List<Any?>>).onViewAttachedToWindow(holder)
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Detach is handled only for kind 2.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (kind) {
            2 -> {
                (source as AdapterDelegatesManager<List<Any?>>).onViewDetachedFromWindow(holder)
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Recycling is forwarded only for kind 2; the other kinds keep no per-holder state to release.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (kind) {
            2 -> {
                (source as AdapterDelegatesManager<List<Any?>>).onViewRecycled(holder)
                return
            }
            else -> {
                return
            }
        }
    }
}
