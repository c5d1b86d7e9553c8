package garsafen.lorrovel.databinding

import android.app.Activity
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import garsafen.lorrovel.R

/** Views of activity_read_el_obolochka_term: the element's electron shells under a collapsing title. */
class ActivityReadElObolochkaTermBinding(a: Activity) {
    /**
     * Every view comes from the activity's content, so build this after setContentView; !! throws
     * on any missing id.
     */
    val appBar: AppBarLayout = a.findViewById(R.id.appBar)!!
    val backBtn: ImageButton = a.findViewById(R.id.backBtn)!!
    val mainText: TextView = a.findViewById(R.id.mainText)!!
    val overlayText: TextView = a.findViewById(R.id.overlayText)!!
    val shellTv: TextView = a.findViewById(R.id.tv_obolochka)!!
    val configTv: TextView = a.findViewById(R.id.tv_el_config)!!
}
