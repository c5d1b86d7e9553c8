package garsafen.lorrovel.databinding

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import garsafen.lorrovel.R

/**
 * Views of activity_isotopes, shared by every IsotopeScreen; the layout's root must be a
 * LinearLayout for the cast in inflate.
 */
class ActivityIsotopesBinding(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val searchEt: EditText,
    val titleText: TextView,
    val recyclerView: RecyclerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityIsotopesBinding {
            // Inflated without a parent; the caller passes root to setContentView.
            val v = inflater.inflate(R.layout.activity_isotopes, null, false) as LinearLayout
            return ActivityIsotopesBinding(v, v.findViewById(R.id.toolbar)!!, v.findViewById(R.id.searchEt)!!, v.findViewById(R.id.titleText)!!, v.findViewById(R.id.recyclerView)!!)
        }
    }
}
