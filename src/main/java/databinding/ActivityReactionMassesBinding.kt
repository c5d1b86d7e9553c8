package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.keyboard.KeyboardView

class ActivityReactionMassesBinding(
    private val rootView: View,
    val backBtn: View,
    val titleSubHeader: TextView,
    val formulaField: EditText,
    val hideKeyboardBtn: ImageView,
    val plusBtn: View,
    val equalsBtn: View,
    val clearFieldsBtn: View,
    val calculateBtn: Button,
    val resultsList: RecyclerView,
    val calculateReactionBtn: Button,
    val keyboard: KeyboardView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = ActivityReactionMassesBinding(
            view, view.requireViewById(R.id.backBtn), view.requireViewById(R.id.titleSubHeader), view.requireViewById(R.id.formulaField),
            view.requireViewById(R.id.hideKeyboardBtn), view.requireViewById(R.id.plusBtn), view.requireViewById(R.id.equalsBtn),
            view.requireViewById(R.id.clearFieldsBtn), view.requireViewById(R.id.calculateBtn), view.requireViewById(R.id.resultsList),
            view.requireViewById(R.id.calculateReactionBtn), view.requireViewById(R.id.keyboard)
        )
    }
}
