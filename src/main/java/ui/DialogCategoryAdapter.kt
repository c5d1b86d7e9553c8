/*
 * Shows a list of icon-and-label rows, each handing its tap to ClickRunnable. The item count
 * follows iconResIds, and labels is read at the same position. onCreateViewHolder picks the row
 * layout from the private bindingClass, and onBindViewHolder fills whichever binding type the
 * holder carries, passing a different number to ClickRunnable for each type.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import binding.CategoryItemBinding
import binding.PeriodicTableDialogItemBinding
import binding.SearchCategoryBinding
import garsafen.lorrovel.R

class DialogCategoryAdapter(
    val iconResIds: List<Int>,
    val labels: Array<String>,
    val listener: (Int, String) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * labels needs at least this many entries, otherwise binding throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getItemCount(): Int {
        return iconResIds.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as Adapter1bViewHolder
        val adapter = viewHolder.adapter
        val iconResIds = adapter.iconResIds
        val labels = adapter.labels
        val b = viewHolder.binding
        // Each branch returns after filling its views; the last ClickRunnable argument is 0, 1 or
        // 2 depending on the binding type.
        if (b is SearchCategoryBinding) {
            b.categoryName.setText(labels[position])
            b.circle.setImageResource(iconResIds[position])
            b.root.setOnClickListener { ClickRunnable(adapter, position, 0).invoke() }
            return
        }
        if (b is CategoryItemBinding) {
            b.categoryName.setText(labels[position])
            b.circle.setImageResource(iconResIds[position])
            b.root.setOnClickListener { ClickRunnable(adapter, position, 1).invoke() }
            return
        }
        if (b is PeriodicTableDialogItemBinding) {
            b.categoryName.setText(labels[position])
            b.circle.setImageResource(iconResIds[position])
            b.root.setOnClickListener { ClickRunnable(adapter, position, 2).invoke() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewBinding

        val li = LayoutInflater.from(parent.context)
        if (bindingClass === SearchCategoryBinding::class.java) {
            binding = SearchCategoryBinding.inflate(li, parent)
        } else if (bindingClass === CategoryItemBinding::class.java) {
            // Inflated without attaching; both child views are then found by id, and a missing one
            // throws NullPointerException naming its resource.
            val root = li.inflate(R.layout.item_dialog_category, parent, false)
            val categoryName = ViewBindings.findChildViewById<TextView>(root, R.id.categoryName) as TextView?
            if (categoryName == null) {
                throw NullPointerException(
                    "Missing required view with ID: "
                            + root.resources.getResourceName(R.id.categoryName)
                )
            }
            val circle = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.circle) as AppCompatImageView?
            if (circle == null) {
                throw NullPointerException(
                    "Missing required view with ID: "
                            + root.resources.getResourceName(R.id.circle)
                )
            }
            // The layout root must be a LinearLayout or this cast throws ClassCastException.
            binding = CategoryItemBinding(root as LinearLayout, categoryName, circle)
        } else if (bindingClass === PeriodicTableDialogItemBinding::class.java) {
            binding = PeriodicTableDialogItemBinding.inflate(li, parent)
        }else{
            // Any other binding class stops holder creation with an exception.
            throw IllegalArgumentException("Unsupported binding class: $bindingClass")
        }
        return Adapter1bViewHolder(this, binding)
    }

    /**
     * Set once at construction, so every holder this adapter creates uses the same binding type.
     */
    private val bindingClass: Class<*> = PeriodicTableDialogItemBinding::class.java
}
