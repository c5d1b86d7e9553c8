package app.view

import android.widget.Toast
import androidx.fragment.app.Fragment

object ViewBindings {
    /**
     * requireContext throws if the fragment is not attached, so call this only while it is.
     */
    fun showToast(resId: Int, fragment: Fragment) {
        Toast.makeText(fragment.requireContext(), resId, Toast.LENGTH_SHORT).show()
    }
}
