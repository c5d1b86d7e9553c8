package listitem

import android.view.View
import garsafen.lorrovel.R

/** Row backgrounds of the element lists: the first and last rows get the rounded ends. */
object MailUtils {
    fun styleForPosition(view: View, position: Int, count: Int) {
        view.setBackgroundResource(
            when {
                // This is tested first: with one row, position 0 is also the last row.
                count == 1 -> R.drawable.list_item_single
                position == 0 -> R.drawable.list_item_top
                position == count - 1 -> R.drawable.list_item_bottom
                else -> R.drawable.list_item_middle
            }
        )
    }
}
