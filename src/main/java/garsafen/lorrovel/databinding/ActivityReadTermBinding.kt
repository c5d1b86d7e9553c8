package garsafen.lorrovel.databinding

import android.app.Activity
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import garsafen.lorrovel.R

/** Views of activity_read_term, one term with its random term cards. */
class ActivityReadTermBinding(a: Activity) {
    /**
     * Built from the activity, so only after setContentView with activity_read_term; each !!
     * throws NullPointerException on a missing id.
     */
    val appBar: AppBarLayout = a.findViewById(R.id.appBar)!!
    val toolbarTitle: TextView = a.findViewById(R.id.toolbarTitle)!!
    val backBtn: ImageButton = a.findViewById(R.id.backBtn)!!
    val favoriteBtn: ImageButton = a.findViewById(R.id.favoriteBtn)!!
    val termTitle: TextView = a.findViewById(R.id.termTitle)!!
    val termDescription: TextView = a.findViewById(R.id.termDescription)!!
    val randomTermsRecycler: RecyclerView = a.findViewById(R.id.randomTermsRecycler)!!
}
