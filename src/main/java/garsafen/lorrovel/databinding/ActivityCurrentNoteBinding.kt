package garsafen.lorrovel.databinding

import android.app.Activity
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import garsafen.lorrovel.R
import garsafen.lorrovel.components.CAB_EditText

/** Views of activity_current_note, the note editor of one element. */
class ActivityCurrentNoteBinding(a: Activity) {
    /**
     * Looked up in the activity's content, so build this only after setContentView; a missing view
     * throws at !!.
     */
    val backBtn: ImageButton = a.findViewById(R.id.backBtn)!!
    val appBar: AppBarLayout = a.findViewById(R.id.appBar)!!
    val label1: TextView = a.findViewById(R.id.label1)!!
    val label2: TextView = a.findViewById(R.id.label2)!!
    val dediButton: Button = a.findViewById(R.id.dediButton)!!
    val extraTextA: CAB_EditText = a.findViewById(R.id.extraTextA)!!
}
