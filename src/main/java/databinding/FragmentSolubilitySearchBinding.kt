package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.R

/** Binding of fragment_solubility_search: the result list and the label shown when nothing matches. */
class FragmentSolubilitySearchBinding(val root: FrameLayout) {
    val emptyListTv: TextView = root.findViewById(R.id.emptyListTv)!!
    val solubilityList: RecyclerView = root.findViewById(R.id.solubilityList)!!
}
