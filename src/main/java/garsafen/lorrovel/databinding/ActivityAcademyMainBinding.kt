package garsafen.lorrovel.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import garsafen.lorrovel.R

/** Views of activity_academy_main, the academy home. */
class ActivityAcademyMainBinding(val root: View) {
    /**
     * Each !! throws when the id is missing from the layout, so a mismatch fails at construction.
     */
    val toolbar: View = root.findViewById(R.id.toolbar)!!
    val backBtn: View = root.findViewById(R.id.backBtn)!!
    val composeView: ComposeView = root.findViewById(R.id.composeView)!!

    companion object {
        /**
         * Inflated without a parent; the caller attaches root.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityAcademyMainBinding(inflater.inflate(R.layout.activity_academy_main, null, false))
    }
}
