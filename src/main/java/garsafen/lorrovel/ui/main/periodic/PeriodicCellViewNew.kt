package garsafen.lorrovel.ui.main.periodic

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * One element cell drawn on a canvas: number at the top, symbol in the middle, name at the bottom,
 * filled with primaryColor and written in secondaryColor. Sizes are shared by all cells.
 */
class PeriodicCellViewNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var primaryColor = Color.LTGRAY
    var secondaryColor = Color.WHITE
    var isTouchEnabled = true
    private var number = ""
    var name = ""
        private set
    private var symbol = ""
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // The sizes are shared in the companion. cellWidthPx 0 means none are computed yet, so the
        // first cell computes them at scale 1 unless initMetrics ran before.
        if (cellWidthPx == 0) initMetrics(context, 1f)
    }

    /** style 1 writes dark text on a light cell, any other style light text. */
    fun setElement(number: String, name: String, symbol: String, color: Int, style: Int) {
        this.number = number
        this.name = name
        this.symbol = symbol
        primaryColor = color
        secondaryColor = if (style == 1) Color.BLACK else Color.WHITE
        contentDescription = symbol
    }

    fun setElementName(name: String) {
        this.name = name
        invalidate()
    }

    fun getElNumberStr(): String = number

    fun getSymbol(): String = symbol

    /**
     * With touch disabled this returns false, so no click fires and the event goes back to the
     * parent.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = isTouchEnabled && super.onTouchEvent(event)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, and every cell takes the shared size.
        setMeasuredDimension(cellWidthPx, cellHeightPx)
    }

    override fun onDraw(canvas: Canvas) {
        fillPaint.color = primaryColor
        // The corner radius is largePadding, which is 4 dp times scale.
        canvas.drawRoundRect(cellRect, largePadding, largePadding, fillPaint)
        textPaint.color = secondaryColor
        textPaint.typeface = typeface
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.textSize = smallTextSize
        canvas.drawText(number, largePadding, topTextY, textPaint)
        // symbolPaint is shared by all cells, so its colour and alignment are set on every draw.
        symbolPaint.color = secondaryColor
        symbolPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(symbol, cellWidth / 2, symbolBaseline, symbolPaint)
        // The property filter's "*7&^" placeholder leaves the bottom line empty.
        if (name == "*7&^") return
        textPaint.textAlign = Paint.Align.CENTER
        // A name wider than rightEdge - textPadding drops to 80% size. A small size of 33 px gives
        // 26.4 px.
        textPaint.textSize = if (textPaint.measureText(name) > rightEdge - textPadding) smallTextSize * 0.8f else smallTextSize
        canvas.drawText(name, cellWidth / 2, bottomTextY, textPaint)
    }

    companion object {
        /**
         * Changes made through initMetrics reach existing cells only when they are measured and
         * drawn again.
         */
        var scale = 1f
        var typeface: Typeface? = null
        val symbolPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        var smallTextSize = 0f
        var mediumTextSize = 0f
        var symbolTextSize = 0f
        var cellWidth = 0f
        var cellHeight = 0f
        var cellWidthPx = 0
        var cellHeightPx = 0
        var centerY = 0f
        var symbolBaseline = 0f
        var bottomTextY = 0f
        var textPadding = 0f
        var topTextY = 0f
        var borderInset = 0f
        var rightEdge = 0f
        var bottomEdge = 0f
        var smallPadding = 0f
        var largePadding = 0f
        val cellRect = RectF()

        /** Cell size in dp. */
        const val CELL_WIDTH_DP = 58f
        const val CELL_HEIGHT_DP = 64f

        /** Applies a unit (1 dp, 2 sp) to value with the system display metrics. */
        private fun dimen(unit: Int, value: Float) =
            TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)

        /**
         * scale is stored first because every later size multiplies by it. The typeface is loaded
         * only when none is cached yet.
         */
        fun initMetrics(context: Context, scale: Float) {
            PeriodicCellViewNew.scale = scale
            val cachedTypeface = PeriodicCellViewNew.typeface
            PeriodicCellViewNew.typeface = cachedTypeface ?: Typeface.DEFAULT_BOLD
            // Unit 1 is COMPLEX_UNIT_DIP. At density 2.0 and scale 1 these give 2, 4 and 8 px.
            val oneDp = dimen(1, 1.0f) * PeriodicCellViewNew.scale
            val twoDp = dimen(1, 2.0f) * PeriodicCellViewNew.scale
            val fourDp = dimen(1, 4.0f) * PeriodicCellViewNew.scale
            val symbolPaint: Paint = PeriodicCellViewNew.symbolPaint
            symbolPaint.strokeWidth = dimen(1, 1.5f) * PeriodicCellViewNew.scale
            // Unit 2 is COMPLEX_UNIT_SP. It is measured against the system display metrics, not
            // the context's.
            PeriodicCellViewNew.smallTextSize =
                TypedValue.applyDimension(2, 11.0f, Resources.getSystem().displayMetrics) * PeriodicCellViewNew.scale
            PeriodicCellViewNew.mediumTextSize = dimen(2, 12.0f) * PeriodicCellViewNew.scale
            PeriodicCellViewNew.symbolTextSize = dimen(2, 22.0f) * PeriodicCellViewNew.scale
            val bounds = Rect()
            // Text size and typeface must be set before getTextBounds, since the measured height
            // depends on both.
            symbolPaint.textSize = PeriodicCellViewNew.symbolTextSize
            symbolPaint.typeface = PeriodicCellViewNew.typeface
            // One measured height of "Li" serves every symbol, so all symbols share a baseline.
            symbolPaint.getTextBounds("Li", 0, 2, bounds)
            val symbolHeight = bounds.height()
            PeriodicCellViewNew.cellWidth = dimen(1, CELL_WIDTH_DP) * PeriodicCellViewNew.scale
            PeriodicCellViewNew.cellHeight = dimen(1, CELL_HEIGHT_DP) * PeriodicCellViewNew.scale
            // Truncates toward zero, so 57.9 becomes 57 pixels.
            PeriodicCellViewNew.cellWidthPx = PeriodicCellViewNew.cellWidth.toInt()
            PeriodicCellViewNew.cellHeightPx = PeriodicCellViewNew.cellHeight.toInt()
            PeriodicCellViewNew.centerY = PeriodicCellViewNew.cellHeight / 2
            // Puts the glyph baseline half the measured "Li" height below the centre. Example: a
            // cell height of 100 and a symbol height of 30 give centerY 50 and baseline 65.
            PeriodicCellViewNew.symbolBaseline = symbolHeight / 2.0f + PeriodicCellViewNew.centerY
            // At density 2.0 and scale 1, a cell height of 128 px minus 8 and 4 gives 116.
            PeriodicCellViewNew.bottomTextY = PeriodicCellViewNew.cellHeight - fourDp - twoDp
            PeriodicCellViewNew.textPadding = twoDp
            // The number's baseline sits one small text size plus 2 dp below the top.
            PeriodicCellViewNew.topTextY = PeriodicCellViewNew.smallTextSize + twoDp
            PeriodicCellViewNew.borderInset = dimen(1, 0.8f) * PeriodicCellViewNew.scale
            PeriodicCellViewNew.rightEdge = PeriodicCellViewNew.cellWidth - PeriodicCellViewNew.borderInset
            PeriodicCellViewNew.bottomEdge = PeriodicCellViewNew.cellHeight - oneDp
            PeriodicCellViewNew.smallPadding = twoDp
            PeriodicCellViewNew.largePadding = fourDp
            val cellRect: RectF = PeriodicCellViewNew.cellRect
            // The rounded rectangle is inset 1 dp on every side.
            cellRect.left = oneDp
            cellRect.top = oneDp
            cellRect.right = PeriodicCellViewNew.cellWidth - oneDp
            cellRect.bottom = PeriodicCellViewNew.cellHeight - oneDp
        }
    }
}
