package layouts

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.LabeledImageView
import garsafen.lorrovel.ui.main.periodic.PeriodicViewGroupNew

/** Binding of fragment_toolbar, the periodic tab: the grid under its toolbar. */
class FragmentToolbarBinding(
    private val rootView: LinearLayout,
    val periodicGroup: PeriodicViewGroupNew,
    val familyTitle: TextView,
    val familyColorView: ImageView,
    val familyFab: FloatingActionButton,
    val label: TextView,
    val fab: FloatingActionButton,
    val qrButton: ImageView,
    val legendIcon: LabeledImageView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root must be a LinearLayout or the cast throws. requireViewById throws
         * IllegalArgumentException when an id has no view in this tree, so a layout lacking any of
         * these ids fails at bind time.
         */
        fun bind(v: View) = FragmentToolbarBinding(
            v as LinearLayout, requireViewById(v, R.id.periodicGroup), requireViewById(v, R.id.familyTitle),
            requireViewById(v, R.id.familyColorView), requireViewById(v, R.id.familyFab),
            requireViewById(v, R.id.label), requireViewById(v, R.id.fab), requireViewById(v, R.id.qrButton),
            requireViewById(v, R.id.legendIcon)
        )
    }
}
