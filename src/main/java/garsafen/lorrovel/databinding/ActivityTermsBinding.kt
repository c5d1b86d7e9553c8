package garsafen.lorrovel.databinding

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.SearchToolbar

/** Views of activity_terms, the terms dictionary. */
class ActivityTermsBinding(a: Activity) {
    /**
     * Valid only after setContentView; a missing id throws at !!.
     */
    val searchToolbar: SearchToolbar = a.findViewById(R.id.searchToolbar)!!
    val termsRecycler: RecyclerView = a.findViewById(R.id.termsRecycler)!!
    val noDataTv: TextView = a.findViewById(R.id.noDataTv)!!
}
