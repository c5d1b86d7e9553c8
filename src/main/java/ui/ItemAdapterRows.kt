package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.SearchCategoryBinding
import app.fragments.SearchFilter
import app.util2.ViewExtensions
import garsafen.lorrovel.R
import tasks.TaskRunner

// Moved out of ItemAdapter, which builds type 0 (the Tables tab's cards) and type 2 (the periodic
// tab's property list): type 1 (a grid of SearchFilter). Nothing builds this type yet; it waits
// for app.fragments.SearchFilter, GridViewHolder, TaskRunner and ViewExtensions; once they do,
// ItemAdapter's onCreateViewHolder and onBindViewHolder hand type 1 here.

fun ItemAdapter.createOtherHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding =
        SearchCategoryBinding.inflate(LayoutInflater.from(parent.context), parent)
    return GridViewHolder(this, binding)
}

fun ItemAdapter.bindOtherHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Only type 1 binds anything here; any other type leaves the holder as it was.
    when (type) {
        1 -> {
            // Throws ClassCastException if a holder of another kind arrives while type is 1.
            val viewHolder = holder as GridViewHolder
            val adapter = viewHolder.adapter
            val binding = viewHolder.binding
            // With a null binding the row stays as it was, with whatever content it last showed.
            if (binding != null) {
                val image = binding.circle
                // Each item is cast to SearchFilter where it is used, so an item of any other kind
                // throws.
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
    }
}
