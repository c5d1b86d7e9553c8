package garsafen.lorrovel.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text whose selection menu (contextual action bar) may take the window focus: while
 * windowFocusWait is set, losing the window focus does not end the selection.
 */
class CAB_EditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private var windowFocusWait = false

    fun setWindowFocusWait(wait: Boolean) {
        windowFocusWait = wait
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // While waiting, gaining the window focus is kept from the superclass as well as losing
        // it.
        if (!windowFocusWait) super.onWindowFocusChanged(hasWindowFocus)
    }
}
