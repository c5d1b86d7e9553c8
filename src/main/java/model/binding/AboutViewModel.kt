package model.binding

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.DotView

/**
 * The holder of one About row: the item it shows, and bind, which its row type sets once and the
 * adapter runs for each item. A header row's title and colour dot are looked up in it.
 */
class AboutViewModel(view: View) : RecyclerView.ViewHolder(view) {
    var item: Any? = null
    var bind: (Any?) -> Unit = {}
    val context: Context get() = itemView.context
    /**
     * Both views are looked up again on every read and throw if the row's layout lacks the id, so
     * only header rows may read them.
     */
    val titleText: TextView get() = itemView.findViewById(R.id.title)!!
    val colorDot: DotView get() = itemView.findViewById(R.id.label)!!
}
