package app.shared

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.ui.custom.SearchToolbar
import garsafen.lorrovel.ui.custom.keyboard.KeyboardView

/** Binding of fragment_calc_masses. */
class AtomBinding(
    val root: ConstraintLayout,
    val elementsList: RecyclerView,
    val favBtn: AppCompatImageView,
    val formulaTitle: TextView,
    val inputField: SearchToolbar,
    val keyboard: KeyboardView,
    val massTv: TextView
)
