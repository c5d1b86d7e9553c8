package ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import binding.ItemPeriodicTablePropertyDialogBinding
import binding.PropertyDialogHeaderBinding
import binding.SearchCategoryBinding
import dimension.BlockRunner
import app.fragments.ListItem
import app.fragments.SearchFilter
import app.util2.ViewExtensions
import garsafen.lorrovel.R
import tasks.TaskRunner
import app.readelement.AppConstants

// Moved out of ItemAdapter, which builds only type 0 (the Tables tab's cards): type 1 (a grid of
// SearchFilter) and the other types (a ListItem property list with header rows). Nothing builds
// these types yet; they wait for app.fragments.SearchFilter and ListItem, their bindings and
// holders, TaskRunner and ViewExtensions; once they do, ItemAdapter's getItemViewType,
// onCreateViewHolder and onBindViewHolder hand those types here.

/**
 * Only type 2 splits rows, with 0 for a header and 1 for a property. Every other type falls
 * back to the default view type.
 */
fun ItemAdapter.otherItemViewType(position: Int): Int {
    when (type) {
        2 -> {
            return if ((items[position] as ListItem).isHeader) 0 else 1
        }
    }
    return 0
}

fun ItemAdapter.createOtherHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    when (type) {
        1 -> {
            val binding =
                SearchCategoryBinding.inflate(LayoutInflater.from(parent.context), parent)
            return GridViewHolder(this, binding)
        }

        else -> {
            val inflater = LayoutInflater.from(parent.context)
            // viewType 0 is the header row and matches what getItemViewType returns for
            // ListItem headers.
            return if (viewType == 0) {
                val view =
                    inflater.inflate(R.layout.item_periodic_table_dialog_header, parent, false)
                val binding = PropertyDialogHeaderBinding.bind(view)
                PropertyViewHolder(this, binding)
            } else {
                val view = inflater.inflate(R.layout.item_periodic_table_property_dialog, parent, false)
                val binding = ItemPeriodicTablePropertyDialogBinding.bind(view)
                PropertyViewHolder(this, binding)
            }
        }
    }
}

fun ItemAdapter.bindOtherHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (type) {
        1 -> {
            val viewHolder = holder as GridViewHolder
            val adapter = viewHolder.adapter
            val binding = viewHolder.binding
            if (binding != null) {
                val image = binding.circle
                val list = adapter.items
                // Pro filters show the orange lock instead of their own icon until unlocked is
                // set.
                if ((list[position] as SearchFilter).isPro && !adapter.unlocked
                ) image.setImageResource(R.drawable.ic_lock_orange) else image.setImageResource((list[position] as SearchFilter).icons)
                binding.categoryName.setText((list[position] as SearchFilter).name)
                val root = binding.getRoot()
                // The click is handed to TaskRunner with code 10 and the position captured at
                // bind time.
                ViewExtensions.bindClick(root, TaskRunner(adapter, position, 10))
            }
        }

        else -> {
            val viewHolder = holder as PropertyViewHolder
            val adapter = viewHolder.adapter
            val list = adapter.items
            val binding = viewHolder.binding
            if (binding is ItemPeriodicTablePropertyDialogBinding) {
                val dialogBinding = binding
                val pro = dialogBinding.proText
                val label = dialogBinding.categoryName
                val line = dialogBinding.colorLine
                // The bar is restyled on every bind because recycled holders keep earlier
                // state.
                line.setBackgroundResource(R.drawable.round_line_vertical)
                val params = line.getLayoutParams()
                params.width = BlockRunner.dimension(1, 3.0f).toInt()
                line.setLayoutParams(params)
                val context = viewHolder.itemView.context
                ViewCompat.setBackgroundTintList(
                    line,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            (list[position] as ListItem).color
                        )
                    )
                )
                // While locked, the pro marker is shown and the label gets a fixed color.
                // Otherwise the marker is hidden and the label uses the day label color, and
                // both branches set the color so recycling cannot leak it.
                if ((list[position] as ListItem).isPro && !adapter.unlocked) {
                    pro.setVisibility(View.VISIBLE)
                    // fixed label color for locked entries
                    label.setTextColor(-9471865)
                } else {
                    pro.setVisibility(View.GONE)
                    label.setTextColor(AppConstants.colors.dayLabel)
                }
                label.setText((list[position] as ListItem).name)
                val root = dialogBinding.getRoot()
                // Property clicks go to TaskRunner with code 11, unlike the grid's code 10.
                ViewExtensions.bindClick(
                    root,
                    TaskRunner(adapter, position, 11)
                )
            } else if (binding is PropertyDialogHeaderBinding) {
                // Header rows only set their name and get no click handler.
                binding.categoryName.setText((list[position] as ListItem).name)
            }
            return
        }
    }
}
