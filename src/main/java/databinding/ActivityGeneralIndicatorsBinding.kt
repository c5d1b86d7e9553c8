package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import garsafen.lorrovel.R
import garsafen.lorrovel.tables.indicators.PhMenuView

/** Binding of activity_general_indicators: the colour scale of the chosen indicator and the indicator menus. */
class ActivityGeneralIndicatorsBinding(val root: View) {
    val backButton: View = root.findViewById(R.id.backButton)!!
    val colorView: View = root.findViewById(R.id.colorView)!!
    val gradientView: View = root.findViewById(R.id.gradientView)!!
    val phDots: View = root.findViewById(R.id.phDots)!!
    val firstColorText: TextView = root.findViewById(R.id.firstColorText)!!
    val middleColorText: TextView = root.findViewById(R.id.middleColorText)!!
    val lastColorText: TextView = root.findViewById(R.id.lastColorText)!!
    val menus: List<PhMenuView> = listOf(R.id.menuOne, R.id.menuTwo, R.id.menuThree, R.id.menuFour).map { root.findViewById(it)!! }

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityGeneralIndicatorsBinding(inflater.inflate(R.layout.activity_general_indicators, null, false))
    }
}
