package ui

import androidx.recyclerview.widget.RecyclerView
import binding.PeriodicCellBinding

/** Row of ElementListAdapter2. */
class ElementViewHolder(val adapter: ElementListAdapter2, val binding: PeriodicCellBinding) :
    RecyclerView.ViewHolder(binding.root)
