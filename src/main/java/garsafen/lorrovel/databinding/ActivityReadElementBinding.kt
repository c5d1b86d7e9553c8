package garsafen.lorrovel.databinding

import android.view.LayoutInflater
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import garsafen.lorrovel.R

/**
 * Views of activity_read_element: the app bar and toolbar, the symbol, name, number and mass
 * texts, and the list below them.
 */
class ActivityReadElementBinding(
    private val rootView: CoordinatorLayout,
    val appBar: AppBarLayout,
    val toolbar: MaterialToolbar,
    val symbolTv: TextView,
    val elNameTv: TextView,
    val elNumber: TextView,
    val elMass: TextView,
    val recyclerView: RecyclerView
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityReadElementBinding {
            // The layout's root must be a CoordinatorLayout, or the cast throws
            // ClassCastException; it is inflated without a parent.
            val v = inflater.inflate(R.layout.activity_read_element, null, false) as CoordinatorLayout
            return ActivityReadElementBinding(
                v, v.findViewById(R.id.appBar)!!, v.findViewById(R.id.toolbar)!!,
                v.findViewById(R.id.symbolTv)!!, v.findViewById(R.id.elNameTv)!!,
                v.findViewById(R.id.elNumber)!!, v.findViewById(R.id.elMass)!!,
                v.findViewById(R.id.recyclerView)!!
            )
        }
    }
}
