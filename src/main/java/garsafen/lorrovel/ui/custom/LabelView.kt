/*
 * An image view whose drawable's four corners can all be rounded to one radius at runtime.
 */
package garsafen.lorrovel.ui.custom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LabelView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    fun setCornerSize(value: Float) {
        // The drawable must already be a non-null GradientDrawable, or this cast throws.
        val drawable = drawable as GradientDrawable
        // The eight values are x and y radius pairs for each of the four corners.
        drawable.cornerRadii = floatArrayOf(value, value, value, value,
                                            value, value, value, value)
    }
}
