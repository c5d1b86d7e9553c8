package garsafen.lorrovel.ui.custom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/** A round dot of one colour. */
class DotView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** color is a colour resource when fromResource, else a colour value. */
    fun setDotColor(color: Int, fromResource: Boolean) {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // With fromResource, color is resolved as a resource id; a plain colour value passed
            // that way would be looked up as an id.
            setColor(if (fromResource) ContextCompat.getColor(context, color) else color)
        }
    }
}
