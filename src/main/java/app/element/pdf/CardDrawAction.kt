/*
 * Wraps the drawing of one element page as a (Canvas, width, height) callback, the shape writePdf
 * takes as its drawBlock; both variant branches call drawElementPage with the stored context,
 * position and PRO flag.
 */
package app.element.pdf

import android.content.Context
import android.graphics.Canvas

class CardDrawAction(
    val context: Context,
    val elementPosition: Int,
    val showPro: Boolean,
    val variant: Int,
) : (Canvas, Int, Int) -> Unit {

    override fun invoke(
        canvas: Canvas,
        width: Int,
        height: Int
    ) {
        when (variant) {
            0 -> ElementCardRenderer.drawElementPage(context, canvas, width, height, elementPosition, showPro)
            else -> ElementCardRenderer.drawElementPage(context, canvas, width, height, elementPosition, showPro)
        }
    }
}
