package app.util2

import android.view.View
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBinding

/** Binding of item_isotopes_button_new, whose root is its button. */
class ButtonBinding(val kind: Int, val primary: View, val secondary: MaterialButton) : ViewBinding {
    /**
     * The root is primary. The MaterialButton is held in secondary, and kind is only stored.
     */
    override fun getRoot(): View = primary
}
