package garsafen.lorrovel.ui.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

/** A button whose background takes the colour it is given. */
class GlowButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    companion object {
        @JvmStatic
        fun setColor(button: GlowButton, colorRes: Int) {
            button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(button.context, colorRes))
        }
    }
}
