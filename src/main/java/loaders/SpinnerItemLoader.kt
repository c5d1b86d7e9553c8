package loaders

import android.content.Context
import garsafen.lorrovel.R
import ui.SpinnerItem

/** The properties of the List tab, in the spinner's order. */
object SpinnerItemLoader {
    fun load(context: Context?): List<SpinnerItem> {
        // A null context throws NullPointerException here, before any string is read.
        context!!
        val elementNames = listOf(
            context.getString(R.string.read_atom_massa),
            context.getString(R.string.text_electron),
            context.getString(R.string.text_proton),
            context.getString(R.string.text_neutron),
            context.getString(R.string.at3),
            context.getString(R.string.at5),
            context.getString(R.string.at4),
            context.getString(R.string.rs1),
            context.getString(R.string.sm5),
            context.getString(R.string.read_density),
            context.getString(R.string.sm2),
            context.getString(R.string.sm6),
            context.getString(R.string.sm15),
            context.getString(R.string.sm3),
            context.getString(R.string.sm11),
            context.getString(R.string.sm14),
            context.getString(R.string.sm8),
            context.getString(R.string.sm10),
            context.getString(R.string.sm7)
        )
        // This list runs parallel to elementNames: entry i is the icon of name i. Both must keep
        // 19 entries in the same order.
        val elementImages = listOf(
            R.drawable.circle_cat7, R.drawable.circle_cat2, R.drawable.circle_cat8,
            R.drawable.circle_cat4, R.drawable.circle_cat5, R.drawable.circle_cat6,
            R.drawable.circle_cat8, R.drawable.circle_cat7, R.drawable.circle_cat9,
            R.drawable.circle_cat10, R.drawable.circle_cat4, R.drawable.circle_cat5,
            R.drawable.circle_cat3, R.drawable.circle_cat2, R.drawable.circle_cat9,
            R.drawable.circle_cat8, R.drawable.circle_cat5, R.drawable.circle_cat1,
            R.drawable.circle_cat7
        )
        // The ten pro indices are exactly the last ten of allIndices, so pro items follow all
        // the others.
        val proIndices = setOf(6, 16, 17, 11, 8, 10, 14, 12, 13, 15)
        // Holds each of 0..18 once, so every name in the parallel lists is shown exactly once.
        val allIndices = intArrayOf(0, 1, 7, 9, 2, 3, 4, 5, 18, 6, 16, 17, 11, 8, 10, 14, 12, 13, 15)
        val mapped = java.util.ArrayList<SpinnerItem>(allIndices.size)
        for (idx in allIndices) {
            // The third field is the index into the lists, not the spinner position. For example,
            // the third spinner item carries 7.
            mapped.add(SpinnerItem(
                elementNames[idx],
                (elementImages[idx] as Number).toInt(),
                idx,
                idx in proIndices
            ))
        }
        // Items come in allIndices order, not elementNames order.
        return mapped
    }
}
