package garsafen.lorrovel.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import garsafen.lorrovel.R

/**
 * One spinner element row; bind requires view to be a LinearLayout that holds ivBack and tvName.
 */
class ItemSpinnerElementListBinding(private val rootView: LinearLayout, val ivBack: ImageView, val tvName: TextView) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View): ItemSpinnerElementListBinding =
            ItemSpinnerElementListBinding(view as LinearLayout, view.findViewById(R.id.ivBack)!!, view.findViewById(R.id.tvName)!!)
    }
}
