package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import garsafen.lorrovel.R

/** Binding of activity_toolbar_compose: back button and title over a Compose view (league screens). */
class CompareActivityBinding(val root: View) {
    val backButton: View = root.findViewById(R.id.backBtn)!!
    val titleView: TextView = root.findViewById(R.id.titleTv)!!
    val composeView: ComposeView = root.findViewById(R.id.composeView)!!

    companion object {
        fun inflate(inflater: LayoutInflater) =
            CompareActivityBinding(inflater.inflate(R.layout.activity_toolbar_compose, null, false))
    }
}
