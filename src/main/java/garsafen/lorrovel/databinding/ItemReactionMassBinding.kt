package garsafen.lorrovel.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import garsafen.lorrovel.R

class ItemReactionMassBinding(
    private val rootView: View,
    @JvmField val labelIvColor: View,
    @JvmField val molarMassTv: TextView,
    @JvmField val userDataField: EditText,
    @JvmField val userUnitSpinner: TextView,
    @JvmField val userUnitSpinnerImg: ImageView,
    @JvmField val equationInfo: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): ItemReactionMassBinding {
            // With attach true, inflate returns parent rather than the row, so v and root are
            // parent.
            val v = inflater.inflate(R.layout.item_reaction_mass, parent, attach)
            return ItemReactionMassBinding(
                v, v.requireViewById(R.id.labelIvColor), v.requireViewById(R.id.molarMassTv), v.requireViewById(R.id.userDataField),
                v.requireViewById(R.id.userUnitSpinner), v.requireViewById(R.id.userUnitSpinnerImg), v.requireViewById(R.id.equationInfo)
            )
        }
    }
}
