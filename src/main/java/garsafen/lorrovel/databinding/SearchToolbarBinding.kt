package garsafen.lorrovel.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import garsafen.lorrovel.R

/**
 * Views of view_search_toolbar, added to the given parent by inflate.
 */
class SearchToolbarBinding(
    private val rootView: LinearLayout,
    val backBtn: ImageButton,
    val titleTv: TextView,
    val searchField: EditText,
    val clearSearchFieldBtn: ImageButton,
    val filterBtn: ImageButton,
    val filterLabel: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SearchToolbarBinding {
            // parent supplies the layout params but the view is not attached here, so inflate
            // returns the toolbar itself; addView then attaches it.
            val v = inflater.inflate(R.layout.view_search_toolbar, parent, false) as LinearLayout
            parent.addView(v)
            return SearchToolbarBinding(
                v, v.findViewById(R.id.backBtn)!!, v.findViewById(R.id.titleTv)!!,
                v.findViewById(R.id.searchField)!!, v.findViewById(R.id.clearSearchFieldBtn)!!,
                v.findViewById(R.id.filterBtn)!!, v.findViewById(R.id.filterLabel)!!
            )
        }
    }
}
