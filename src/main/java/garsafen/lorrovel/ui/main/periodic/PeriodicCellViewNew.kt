package garsafen.lorrovel.ui.main.periodic

import android.content.Context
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

    override fun onTouchEvent(event: MotionEvent): Boolean = isTouchEnabled && super.onTouchEvent(event)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(cellWidthPx, cellHeightPx)
    }

    override fun onDraw(canvas: Canvas) {
        fillPaint.color = primaryColor
        canvas.drawRoundRect(cellRect, largePadding, largePadding, fillPaint)
        textPaint.color = secondaryColor
        textPaint.typeface = typeface
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.textSize = smallTextSize
        canvas.drawText(number, largePadding, topTextY, textPaint)
        symbolPaint.color = secondaryColor
        symbolPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(symbol, cellWidth / 2, symbolBaseline, symbolPaint)
        // The property filter's "*7&^" placeholder leaves the bottom line empty.
        if (name == "*7&^") return
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = if (textPaint.measureText(name) > rightEdge - textPadding) smallTextSize * 0.8f else smallTextSize
        canvas.drawText(name, cellWidth / 2, bottomTextY, textPaint)
    }

    companion object {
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

        /** Sets the shared sizes for the given scale; every size multiplies by it. */
        fun initMetrics(context: Context, scale: Float) {
            val dm = context.resources.displayMetrics
            fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, dm) * scale
            fun sp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, dm) * scale
            this.scale = scale
            if (typeface == null) typeface = Typeface.DEFAULT_BOLD
            smallTextSize = sp(9f)
            mediumTextSize = sp(12f)
            symbolTextSize = sp(22f)
            symbolPaint.textSize = symbolTextSize
            symbolPaint.typeface = typeface
            val bounds = Rect()
            symbolPaint.getTextBounds("Li", 0, 2, bounds)
            cellWidth = dp(CELL_WIDTH_DP)
            cellHeight = dp(CELL_HEIGHT_DP)
            cellWidthPx = cellWidth.toInt()
            cellHeightPx = cellHeight.toInt()
            centerY = cellHeight / 2
            symbolBaseline = bounds.height() / 2f + centerY
            bottomTextY = cellHeight - dp(6f)
            textPadding = dp(2f)
            topTextY = smallTextSize + dp(2f)
            borderInset = dp(0.8f)
            rightEdge = cellWidth - borderInset
            bottomEdge = cellHeight - dp(1f)
            smallPadding = dp(2f)
            largePadding = dp(4f)
            cellRect.set(dp(1f), dp(1f), cellWidth - dp(1f), cellHeight - dp(1f))
        }
    }
}
