/*
 * Row holder whose whole row starts a drag through the given ItemTouchHelper as soon as it is
 * touched; colorIds holds seven color resources.
 */
package app.elements.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import binding.AboutBinding
import garsafen.lorrovel.R

class ColorCellHolder(
    binding: AboutBinding,
    touchHelper: ItemTouchHelper
) : RecyclerView.ViewHolder(binding.root) {
    val binding: AboutBinding
    val colorIds: IntArray = intArrayOf(
        R.color.ccat1,
        R.color.ccat2,
        R.color.ccat3,
        R.color.ccat4,
        R.color.ccat5,
        R.color.ccat6,
        R.color.ccat7
    )

    init {
        this.binding = binding
        binding.root.setOnTouchListener(
            TableTouchListener(
                helper = touchHelper,
                holder = this
            )
        )
    }
}
