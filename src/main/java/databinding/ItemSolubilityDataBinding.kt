package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import garsafen.lorrovel.R

/** Binding of item_solubility_data: a substance, its solubility and the temperature it is given at. */
class ItemSolubilityDataBinding(val root: View) {
    val circle: ImageView = root.findViewById(R.id.circle)!!
    val formulaTv: TextView = root.findViewById(R.id.formulaTv)!!
    val solubilityColor: ImageView = root.findViewById(R.id.solubilityColor)!!
    val solubilityTv: TextView = root.findViewById(R.id.solubilityTv)!!
    val twentyDegrees: TextView = root.findViewById(R.id.twentyDegrees)!!
}
