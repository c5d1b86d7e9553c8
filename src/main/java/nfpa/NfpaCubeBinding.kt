package nfpa

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import garsafen.lorrovel.R

/** Binding of item_nfpa_cube: one element's NFPA 704 square, its name above and the four codes in the square. */
class NfpaCubeBinding(
    private val rootView: View,
    val title: TextView,
    val cell1: TextView,
    val cell2: TextView,
    val cell3: TextView,
    val cell4: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java call NfpaCubeBinding.bind directly; it throws if any of the six ids
         * is absent rather than return a partial binding.
         */
        @JvmStatic
        fun bind(view: View): NfpaCubeBinding = NfpaCubeBinding(
            view,
            view.findViewById<TextView>(R.id.nfpaCubeTitle)!!,
            view.findViewById<TextView>(R.id.nfpaCube1)!!,
            view.findViewById<TextView>(R.id.nfpaCube2)!!,
            view.findViewById<TextView>(R.id.nfpaCube3)!!,
            view.findViewById<TextView>(R.id.nfpaCube4)!!
        )
    }
}
