/*
 * One RecyclerView adapter whose behaviour is fixed by kind, which the constructor picks. Kind 1
 * shows ListItem rows from an ArrayList, inflating a layout checked child by child and tinting an
 * icon with a random colour. It needs items set to an ItemTouchHelper before any holder is
 * created. Kind 2 forwards count, view type, creation, binding and lifecycle callbacks to the
 * AdapterDelegatesManager in source, with items as the list. Both fields are untyped and cast on
 * each callback, so a wrong type for the kind fails there with a ClassCastException.
 */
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
import binding.RowBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import garsafen.lorrovel.R

@Suppress("UNCHECKED_CAST")
class DecayChainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 1: sortable list items, 2: delegate-driven list (the decay chain rows, once kind 0, are
    // garsafen.lorrovel.pro.isotope.chain.DecayChainNodeAdapter)
    val kind: Int
    /**
     * The types depend on kind. For 1, source is ArrayList<ListItem> and items must hold the
     * ItemTouchHelper. For 2, source is an AdapterDelegatesManager and items is its List.
     */
    var source: Any? = null
    var items: Any? = null

    /**
     * The list is kept by reference, so the row count follows later changes to it. items stays
     * null until the caller assigns the ItemTouchHelper.
     */
    constructor(source: ArrayList<ListItem>) : super() {
        kind = 1
        this.source = source
    }

    /**
     * source and items both start null, so the count is 0 until items is set. source must be set
     * before any view type is asked for.
     */
    constructor() : super() {
        kind = 2
    }

    /**
     * Kind 1 counts source; any other kind counts items, giving 0 while items is null.
     */
    override fun getItemCount(): Int = when (kind) {
        1 -> {
            (source as ArrayList<*>).size
        }
        else -> {
            (items as List<*>?)?.size ?: 0
        }
    }

    /**
     * Only kind 2 asks the manager; the default returns 0, so all kind-1 rows share one view type.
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
            1 -> {
                // The holder was built by onCreateViewHolder for kind 1, so this cast holds for
                // this adapter's own holders.
                val bundle = holder as ColorCellHolder
                val aboutInfo = (source as ArrayList<*>)[position] as ListItem
                val binding = bundle.binding
                // The entry with index 9 shows a string resource instead of its title. Other
                // titles lose every colon, so "Mass:" becomes "Mass".
                val text = when {
                    aboutInfo.index == 9 -> (binding.first as RelativeLayout).context.getString(R.string.kr0)
                    else -> aboutInfo.title.replace(":", "")
                }
                val icon = binding.second as AppCompatImageView
                val context = (binding.first as RelativeLayout).context
                // A colour is drawn again on every bind, so a rebound row can change tint. An
                // empty colors collection would make random() throw.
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

    /**
     * Kind 2 passes payloads to the manager. Otherwise super ignores them and calls the
     * two-argument overload, so kind-1 rows are fully rebound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (kind) {
            2 -> {
                (source as AdapterDelegatesManager<List<Any?>>).onBindViewHolder(items as List<Any?>, position, holder, payloads)
                return
            }
            else -> {
                super.onBindViewHolder(holder, position, payloads)
                return
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_sort_favorites_new, parent, false)
                // missingId always names the next child to be checked. If iconDrag is absent, the
                // exception reports iconDrag.
                var missingId = R.id.d0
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
                                // A null items throws this lateinit-style error, and an object of
                                // another type throws a ClassCastException.
                                val touchHelper = items as ItemTouchHelper?
                                    ?: throw UninitializedPropertyAccessException("lateinit property touchHelper has not been initialized")
                                return ColorCellHolder(binding, touchHelper)
                            }
                        }
                    }
                }
                // Reached whenever any of the four lookups returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                return (source as AdapterDelegatesManager<List<Any?>>).onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * For kinds other than 2 the adapter default applies, which returns false.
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
     * Kind 1 skips super, which does the same, because the adapter's default attach callback is
     * empty.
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
     * As on attach, only kind 2 reacts; the adapter's default detach callback is empty.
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
     * Kind 1 keeps nothing per holder to release, so only the manager is told about recycling.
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
