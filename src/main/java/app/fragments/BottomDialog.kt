package app.fragments

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Lists [items] in a bottom sheet with [selected] checked; a tap hands the row and its index to
 * [onPick], and the sheet closes when [onPick] gives that index back.
 */
fun Fragment.showBottomDialog(
    context: Context,
    items: List<PropertyModel2>,
    selected: Int,
    onPick: (PropertyModel2, Int) -> Int
) {
    val dialog = BottomSheetDialog(context)
    val list = ListView(context)
    list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, items.map { it.name })
    list.choiceMode = ListView.CHOICE_MODE_SINGLE
    list.setItemChecked(selected, true)
    // onPick returns an index, and only a return equal to the tapped row dismisses. Returning any
    // other value, such as -1, keeps the sheet open.
    list.setOnItemClickListener { _, _, i, _ -> if (onPick(items[i], i) == i) dialog.dismiss() }
    dialog.setContentView(list)
    dialog.show()
}
