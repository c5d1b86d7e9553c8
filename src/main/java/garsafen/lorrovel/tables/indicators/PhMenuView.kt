/*
 * Draws a menu item on a canvas: a rounded card, a press highlight, a filled circle with a
 * centered icon, a centered multi-line label and, when the item is selected, a small dot near the
 * bottom. Labels are laid out through a cache of StaticLayout objects keyed by text, paint, width
 * and alignment, so repeated draws reuse the same layouts. setText and setIconDrawableRes store
 * their value and call invalidate. Touch events drive the press state and dispatch a click when
 * the finger is lifted.
 */
package garsafen.lorrovel.tables.indicators

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.common.api.internal.h1_2
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import garsafen.lorrovel.R
import app.readelement.AppConstants
import units.BlockRunner
import android.text.StaticLayout
import textcache.LayoutCache

/**
 * Menu item view. It draws a rounded background that reacts to touch presses, an icon inside a
 * circle and a centered text label.
 */
class PhMenuView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet, 0) {
    companion object {
        const val Item = 0
    }

    private val backgroundColor = ContextCompat.getColor(context, R.color.phCard_button_background)
    // Unit 1 is dp, unit 2 is sp.
    private val cornerRadius = BlockRunner.applyDimension(1, 12.0f)
    private val circleRadius = BlockRunner.applyDimension(1, 24.0f)

    private val topMargin = BlockRunner.applyDimension(1, 12.0f)
    private val bottomMargin = BlockRunner.applyDimension(1, 10.0f)
    private val indicatorOffset = BlockRunner.applyDimension(1, 14.0f)
    private val dotRadius = BlockRunner.applyDimension(1, 3.0f)
    private val textPadding: Int = BlockRunner.applyDimension(1, 6.0f).toInt()

    /**
     * One paint serves every shape and the label, so onDraw sets its color before each draw call.
     * Text is 14sp bold.
     */
    private val textPaint = TextPaint().apply {
        textSize = BlockRunner.applyDimension(2, 14.0f)
        typeface = Typeface.DEFAULT_BOLD
    }
    /**
     * Equal to bottomMargin (10dp). The card's top is therefore 10dp, and its bottom is
     * measuredHeight because bottomMargin - animatedOffset is zero.
     */
    private val animatedOffset = bottomMargin
    /**
     * Downward shift of the label. onDraw sets it when the label is shorter than the reference
     * string.
     */
    private var textOffsetY = 0
    private var icon: VectorDrawableCompat? = null
    var iconRes = 0
    private var circleColor: Int = Color.LTGRAY
    private val iconBounds = Rect()

    private var text = ""

    /**
     * Press highlight state; the view is redrawn whenever it changes.
     */
    private val pressState = h1_2 {
        invalidate()
    }

    init {
        ValueAnimator.ofFloat(Item.toFloat(), animatedOffset).apply {
            duration = 300
        }
    }

    init {
        // In the layout editor preview, shows a sample two-line label, an icon and the selected
        // state.
        if (isInEditMode) {
            setText("Litmus\nmsdf")
            setIconDrawableRes(R.drawable.ic_about_like)
            isSelected = true
        }
    }

    /**
     * Draws the item: background pill, optional touch feedback highlight, circle with icon and the
     * text block. When selected, a small indicator dot is drawn near the bottom edge.
     */
    override fun onDraw(canvas: Canvas) {
        // The label width is the view width minus 6dp of padding on each side, and result is the
        // horizontal center. For example, a 100px-wide view with 6dp = 18px gives the label 64px
        // and puts the center at 50f.
        val leftRight = measuredWidth - textPadding * 2
        val result = measuredWidth / 2.toFloat()

        // The label is measured against a reference string at the same width. A shorter label is
        // pushed down by half the height difference: a 60px reference and a 40px label give
        // textOffsetY = 10.
        val rastvorGroup4 = context.getString(R.string.rastvor_group4)
        val alignment = Layout.Alignment.ALIGN_CENTER
        val layout = createCenteredLayout(
            rastvorGroup4,
            textPaint,
            leftRight
        )
        val reqHeight = layout.height

        val layout2 = createCenteredLayout(
            text,
            textPaint,
            leftRight
        )

        val newReqHeight = layout2.height

        if (newReqHeight < reqHeight) {
            textOffsetY = (reqHeight - newReqHeight) / 2
        }

        // Draw the rounded background.
        textPaint.color = backgroundColor
        canvas.drawRoundRect(
            Item.toFloat(),
            animatedOffset,
            measuredWidth.toFloat(),
            measuredHeight - (bottomMargin - animatedOffset),
            cornerRadius,
            cornerRadius,
            textPaint
        )

        // Press highlight, drawn while the press animator exists.
        if (pressState.c != null) {
            // The overlay reuses the card's rectangle and radii, painted in the press state's
            // color, and is drawn only while pressState.c is non-null.
            textPaint.color = pressState.a
            canvas.drawRoundRect(
                Item.toFloat(),
                animatedOffset,
                measuredWidth.toFloat(),
                measuredHeight - (bottomMargin - animatedOffset),
                cornerRadius,
                cornerRadius,
                textPaint
            )
        }

        // Draw the highlighted circle that hosts the icon.
        textPaint.color = circleColor
        // The circle's center is at topMargin + circleRadius + animatedOffset = 12 + 24 + 10 =
        // 46dp from the top, so the circle spans 22dp to 70dp.
        canvas.drawCircle(
            result,
            topMargin + circleRadius + animatedOffset,
            circleRadius,
            textPaint
        )
        icon?.let {
            // The bounds use the drawable's intrinsic size, centered on the circle's center, so
            // the icon is not scaled to fit the circle.
            val halfWidth = it.intrinsicWidth / 2f
            val halfHeight = it.intrinsicHeight / 2f
            val centerY = topMargin + animatedOffset + circleRadius
            iconBounds.set(
                (result - halfWidth).toInt(),
                (centerY - halfHeight).toInt(),
                (result + halfWidth).toInt(),
                (centerY + halfHeight).toInt()
            )
            // A selected icon is tinted white. Clearing the tint list otherwise restores the
            // drawable's own colors, which is needed because the same drawable is reused on every
            // draw.
            if (isSelected) {
                it.setTint(resources.getColor(R.color.always_white))
            } else {
                it.setTintList(null)
            }
            it.bounds = iconBounds
            it.draw(canvas)
        }

        // Draw the centered text block below the circle.
        textPaint.color = AppConstants.colors.textColor
        // The label's top is (12 + 24) * 2 + 10 = 82dp plus textOffsetY, which is 12dp below the
        // circle's bottom edge. The text, paint and width match the measurement above, so this
        // draw reuses that cached layout.
        drawCenteredText(
            canvas,
            text,
            textPaint,
            leftRight,
            textPadding.toFloat(),
            (topMargin + circleRadius) * 2 + animatedOffset + textOffsetY
        )

        if (isSelected) {
            textPaint.color = circleColor
            // The dot's center is indicatorOffset + dotRadius = 17dp above the bottom, so its
            // lowest point sits 14dp above the bottom edge.
            canvas.drawCircle(
                result,
                measuredHeight - (bottomMargin - animatedOffset) - indicatorOffset - dotRadius,
                dotRadius,
                textPaint
            )
        }
    }

    /**
     * Drives the press highlight and triggers a click when the finger is lifted.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // ACTION_DOWN and ACTION_UP return true. ACTION_CANCEL resets the press state as ACTION_UP
        // does, but returns false and does not click. Every other action returns false.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> pressState.c(false)
            MotionEvent.ACTION_UP -> {
                pressState.c(true)
                // The click goes through super.performClick, so the View's click listener runs and
                // this class's override is bypassed.
                if (event.actionMasked != MotionEvent.ACTION_OUTSIDE) {
                    super.performClick()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                pressState.c(true)
                return false
            }
            else -> return false
        }

        return true
    }

    /**
     * Always reports the click as handled, whatever the superclass returns.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * Stores the newly selected icon and redraws the view. The drawable is tinted at render time
     * depending on the selection state.
     */
    fun setIconDrawableRes(res: Int) {
        // Passing the resource already set does nothing, so the drawable is not recreated.
        if (res == iconRes) return
        iconRes = res
        // mutate gives this view its own drawable state, so the tinting in onDraw does not affect
        // other drawables loaded from the same resource. If create returns null, no icon is drawn.
        icon = VectorDrawableCompat.create(context.resources, res, context.theme)?.apply { mutate() }
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
    }

    /**
     * Swaps out the label content and redraws the view.
     */
    fun setText(newText: String) {
        this.text = newText
        invalidate()
    }
}

private fun createCachedLayout(
    text: CharSequence,
    textPaint: TextPaint,
    width: Int,
    endIndex: Int,
    alignment: Layout.Alignment,
    ellipsize_width: Int
): StaticLayout {
    // The key joins every builder input, with the fixed line spacing, padding and ellipsize values
    // written in literally. The paint is included through its toString value.
    val key = "$text-0-$endIndex-$textPaint-$width-$alignment-1.0-0.0-true-$ellipsize_width-null"
    val cache = LayoutCache.layouts
    val cached = cache.get(key)
    // On a hit the stored layout is returned, so each key's layout is built only once.
    if (cached != null) return cached
    // Lays out the text from index 0 to endIndex with a spacing multiplier of 1.0, no extra
    // spacing, font padding included and no ellipsizing.
    val layout = StaticLayout.Builder.obtain(text, 0, endIndex, textPaint, width)
        .setAlignment(alignment)
        .setLineSpacing(0.0f, 1.0f)
        .setIncludePad(true)
        .setEllipsizedWidth(ellipsize_width)
        .setEllipsize(null)
        .build()
    cache.put(key, layout)
    return layout
}

private fun createCenteredLayout(text: CharSequence, textPaint: TextPaint, width: Int): StaticLayout {
    // Lays out the whole text, centered, with the ellipsize width equal to the layout width.
    return createCachedLayout(text, textPaint, width, text.length, Layout.Alignment.ALIGN_CENTER, width)
}

private fun drawCenteredText(canvas: Canvas, text: CharSequence, textPaint: TextPaint, scaledWidth: Int, x: Float, y: Float) {
    val layout = createCachedLayout(text, textPaint, scaledWidth, text.length, Layout.Alignment.ALIGN_CENTER, scaledWidth)
    // StaticLayout draws at the canvas origin, so the canvas is moved to (x, y) first. It is
    // restored in finally, which leaves the caller's matrix unchanged even if drawing throws.
    val saveCount = canvas.save()
    canvas.translate(x, y)
    try {
        layout.draw(canvas)
    } finally {
        canvas.restoreToCount(saveCount)
    }
}
