package garsafen.lorrovel.databinding

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import garsafen.lorrovel.R

/**
 * Views of activity_change_language; the cast in inflate requires its root to be a LinearLayout.
 */
class ActivityChangeLanguageBinding(
    private val rootView: LinearLayout,
    val backBtn: TextView,
    val searchField: EditText,
    val emptyView: TextView,
    val languageList: RecyclerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityChangeLanguageBinding {
            // Inflated unattached; a missing id throws at !! before the binding exists.
            val v = inflater.inflate(R.layout.activity_change_language, null, false) as LinearLayout
            return ActivityChangeLanguageBinding(v, v.findViewById(R.id.backBtn)!!, v.findViewById(R.id.searchField)!!, v.findViewById(R.id.emptyView)!!, v.findViewById(R.id.languageList)!!)
        }
    }
}
