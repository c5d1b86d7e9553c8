/*
 * Image view whose drawable, cast to GradientDrawable, gets one radius on all corners.
 */
package garsafen.lorrovel.ui.customviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LabelView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    /**
     * Eight entries are the x and y radii for each of the four corners.
     */
    fun setCornerSize(size: Float) {
        (drawable as GradientDrawable).cornerRadii = floatArrayOf(size, size, size, size, size, size, size, size)
    }
}
