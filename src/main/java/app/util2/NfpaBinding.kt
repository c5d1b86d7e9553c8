package app.util2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.a1_2
import androidx.viewbinding.ViewBinding

/**
 * Binding of item_nfpa_grid_pro: the four lock icons, the NFPA 704 square ([labels], its four
 * numbers in c to f), the four category titles and their values.
 */
class NfpaBinding(
    private val rootView: View,
    val icon1: ImageView,
    val icon2: ImageView,
    val icon3: ImageView,
    val icon4: ImageView,
    val labels: a1_2,
    val heading: TextView,
    val text1: TextView,
    val text2: TextView,
    val text3: TextView,
    val cell1: TextView,
    val cell2: TextView,
    val cell3: TextView,
    val cell4: TextView
) : ViewBinding {
    /**
     * Every field is a val fixed at construction. getRoot returns rootView, not the labels square
     * or any text view.
     */
    override fun getRoot(): View = rootView
}
