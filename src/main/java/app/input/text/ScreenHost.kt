/*
 * Dispatches one-argument callbacks by an integer kind: each instance pairs a target with a kind,
 * and invoke casts the target and argument to the types that kind expects before acting. Most
 * kinds return Unit, but kind 8 returns a Boolean that steers a traversal, kind 11 a Float of
 * consumed scroll, kind 16 a PackedOffset, kind 17 a String and kind 7 the CallbackResult from
 * drawBorder. If a target or argument has a type other than the one its kind expects, the cast
 * throws ClassCastException. drawBorder sizes a stroke from the node width and density, then picks
 * a drawing strategy from the outline type, reusing the path, bitmap, canvas and drawer kept in
 * the node's BorderCache.
 */
package app.input.text

import android.content.res.ColorStateList
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ClickRowBinding
import app.borders.BitmapBorderDraw
import app.callback.CallbackResult
import app.collection.ReadCountMap
import app.drawcache.CacheScope
import app.drawcontext.DrawContextState
import app.drawlambdas.OutlineDrawers
import app.drawscope.CanvasDrawer
import app.drawscope.DrawingScope
import app.drawscope.DrawingStyle
import app.drawscope.FillStyle
import app.drawscope.StrokeStyle
import app.elementinfo.ElementInfoBuilder
import app.geometry.PackedOffset
import app.geometry.RoundedRect
import app.geometry.SizeMath
import app.gestures.ScrollableContainerNode
import app.gestures.ScrollingLogic
import app.graphics.BitmapCanvas
import app.graphics.BitmapConfig
import app.graphics.BitmapImage
import app.graphics.Colors
import app.graphics.GraphicsPath
import app.graphics.PathFactory
import app.graphics.PathOutline
import app.graphics.RectOutline
import app.graphics.RoundedOutline
import app.graphics.ShapeOutline
import app.graphics.TintFilter
import app.items.ItemSemantics
import app.modifiers.BorderCache
import app.modifiers.BorderMath
import app.modifiers.BorderNode
import app.modifiers.ClickableNode
import app.modifiers.ClickableNodeBase
import app.modifiers.RoundRectDraw
import app.modifiers.ScrollPosition
import app.nodes.LayerNode
import app.nodes.TraversableNode
import app.observer.StateObserver
import app.pointer.PointerChange
import app.pointer.SelectionPointerHandler
import app.rectdraw.RectBorderDraw
import app.schema.RecordDescriptor
import app.selection.SelectionAdjustments
import app.selection.SelectionManager
import app.semantics.SemanticsBuilder
import app.semantics.SemanticsProps
import app.shapes.RoundRects
import app.sizes.SizeConversions
import app.textfield.FieldAction
import app.textinput.EditCommand
import app.transform.DrawTransform
import app.units.DpUnits
import app.widgets.SimpleDraws
import app.widgets.VersionRowBinding
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.ui.game.FindGrid.FindGridTestingActivity
import garsafen.lorrovel.academia.ui.game.Match.MatchPairsActivity
import garsafen.lorrovel.academia.ui.game.Testing.TestingActivity
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.custom.DotView
import ui.RowClickListeners

class ScreenHost(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Casts happen inside each branch, so only the types for the given kind are checked; any kind
     * without its own branch falls to the last one, which needs a TestingActivity target and a
     * String argument.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as TextInputConnection).addEditCommand(p1 as EditCommand)
                Unit
            }

            1 -> {
                val observer = target as StateObserver
                // Everything up to recordRead runs under the observer's lock, so creating and
                // registering the read map does not interleave with other code holding the same
                // lock. currentMap and currentScope must already be set, or the !! throws.
                synchronized(observer.lock) {
                    val scopeMap = observer.currentMap!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentScopeReads
                    // The read map is created only on the first read in a scope and stored both as
                    // currentScopeReads and under the scope in scopeToValues, so later reads in
                    // that scope add to the same map.
                    if (reads == null) {
                        reads = ReadCountMap()
                        scopeMap.currentScopeReads = reads
                        scopeMap.scopeToValues.set(scope, reads)
                    }
                    scopeMap.recordRead(p1, token, scope, reads)
                }
                Unit
            }

            2 -> {
                (target as FindGridTestingActivity).quizSessionId.value = p1 as String
                Unit
            }

            3 -> {
                val activity = target as ReadElementActivity
                val isPro = p1 as Boolean?
                if (isPro == true && !activity.proUnlocked) {
                    activity.proUnlocked = true
                    activity.intent.putExtra("proStatus", true)
                    val adapter = activity.adapter
                    // The item list is rebuilt with pro details only if the adapter was not yet
                    // pro-enabled and its items were already built; otherwise only proEnabled
                    // changes.
                    if (!adapter.proEnabled) {
                        adapter.proEnabled = true
                        if (adapter.items != null) {
                            adapter.items = ElementInfoBuilder.build(activity, adapter.element, adapter.details, true)
                            adapter.refreshItems()
                        }
                    }
                }
                Unit
            }

            4 -> {
                val handler = target as SelectionPointerHandler
                val change = p1 as PointerChange
                val position = change.position
                val manager = handler.owner as SelectionManager
                // The selection is updated only when the manager is active, its text is non-empty
                // and a layout result exists; in every other case the change is not consumed.
                val handled = if (manager.isActive() &&
                    manager.currentValue().annotatedString.text.length != 0 &&
                    manager.state?.layoutResult() != null
                ) {
                    handler.updateSelection(manager.currentValue(), position, false, SelectionAdjustments.Standard)
                    true
                } else {
                    false
                }
                if (handled) {
                    change.consume()
                }
                Unit
            }

            5 -> {
                (target as MatchPairsActivity).quizSessionId.value = p1 as String
                Unit
            }

            6 -> {
                val item = target as ItemSemantics
                val receiver = p1 as SemanticsBuilder
                SemanticsProps.setRole(receiver, 0)
                SemanticsProps.setLabel(receiver, item.label)
                if (item.selected) {
                    SemanticsProps.markSelected(receiver)
                }
                Unit
            }

            7 -> drawBorder(target as BorderNode, p1 as CacheScope)

            8 -> {
                // Acts as a traversal visitor: the BooleanRef records whether an enabled
                // ScrollableContainerNode has been found. The returned value, true to go on, turns
                // false at the first such node and stays false for every node after it. While
                // nothing has been found, each node must be a ScrollableContainerNode, because the
                // cast is unconditional.
                val found = target as Ref.BooleanRef
                val node = p1 as TraversableNode
                var stop = false
                if (!found.element) {
                    if ((node as ScrollableContainerNode).enabled) {
                        stop = true
                    }
                } else {
                    stop = true
                }
                found.element = stop
                !stop
            }

            9 -> {
                val node: ClickableNodeBase = target as ClickableNode
                // A disabled node ignores the click; onClick runs only while enabled is true.
                if (node.enabled) {
                    node.onClick.invoke()
                }
                Unit
            }

            10 -> {
                (target as LayerNode).redraw()
                Unit
            }

            11 -> {
                val scroll = target as ScrollPosition
                val delta = p1 as Float
                val state = scroll.valueState
                // The target is the current value plus delta plus the fraction carried from
                // earlier steps, clamped to 0..maxValue. Example: value 10, accumulator 0.3, delta
                // 2.6 and max 100 give absolute 12.9, consumed 2.9, a new value of 13 and
                // accumulator -0.1.
                val absolute = state.intValue() + delta + scroll.accumulator
                val clamped = absolute.coerceIn(0.0f, scroll.maxValueState.intValue().toFloat())
                val unclamped = absolute == clamped
                val consumed = clamped - state.intValue()
                val rounded = Math.round(consumed)
                state.setIntValue(state.intValue() + rounded)
                // Keep the fractional part for the next scroll step
                scroll.accumulator = consumed - rounded
                // If nothing was clamped, the full delta is reported as consumed. If it was
                // clamped, consumed is reported instead: value 10, delta 5, accumulator 0 and max
                // 12 give clamped 12, consumed 2, value 12, accumulator 0 and a return of 2.
                if (!unclamped) consumed else delta
            }

            13 -> {
                val binding = target as VersionRowBinding
                (binding.dot as DotView).setDotColor(R.color.setting_list_color_version_about, true)
                (binding.title as TextView).setText(R.string.about_project)
                (binding.subtitle as TextView).setText(R.string.first_start)
                Unit
            }

            14 -> {
                val binding = target as ClickRowBinding
                // Each run creates a fresh counter that only this row's listener shares, so
                // counting starts at zero every time this branch binds the row.
                val clickCount = Ref.IntRef()
                (binding.row as LinearLayout).setOnClickListener(RowClickListeners(2, clickCount, binding))
                Unit
            }

            15 -> {
                (target as FieldAction).invoke()
                Unit
            }

            16 -> {
                val logic = target as ScrollingLogic
                val offset = p1 as PackedOffset
                // The raw packed long is passed through as is and the packed result is wrapped
                // again, so no coordinates are unpacked here.
                val result = logic.performScroll(logic.scope, offset.packedValue, logic.source)
                PackedOffset(result)
            }

            17 -> {
                val descriptor = target as RecordDescriptor
                val index = p1 as Int
                // index must be valid for both names and elements; the result joins the name and
                // the element's label with ": ".
                descriptor.names[index] + ": " + descriptor.elements[index].label()
            }

            else -> {
                (target as TestingActivity).displayTestText.value = p1 as String
                Unit
            }
        }
    }

    /**
     * Returns the result of scope.onDrawContent with a draw object chosen by outline type. A path
     * outline gets a direct outline draw or a cached border bitmap, a simple rounded rect a
     * RoundRectDraw, other rounded rects a cached border path, and a rect a RectBorderDraw. A
     * negative pixel width or a zero smaller side draws SimpleDraws(27) instead.
     */
    private fun drawBorder(node: BorderNode, scope: CacheScope): CallbackResult {
        val width = node.width
        val result: CallbackResult
        if (scope.density() * width >= 0.0f && SizeMath.minDimension(scope.params.size()) > 0.0f) {
            val strokeWidthPx: Float
            // A zero width is drawn as a 1-pixel line rather than skipped. Other widths are
            // converted to pixels and rounded up: width 3 at density 2.5 gives ceil(7.5) = 8.
            if (DpUnits.isEqual(node.width, 0.0f)) {
                strokeWidthPx = 1.0f
            } else {
                val currentWidth = node.width
                strokeWidthPx = ceil(scope.density() * currentWidth)
            }
            val minDimension = SizeMath.minDimension(scope.params.size())
            val two = 2f
            // The stroke is capped at half the smaller side, rounded up. Example: size 100 by 10
            // with an 8-pixel stroke gives min(8, 5) = 5, halfStroke 2.5, insetOffset (2.5, 2.5)
            // and insetSize (95, 5).
            val strokeWidth = min(strokeWidthPx, ceil(minDimension / two))
            val halfStroke = strokeWidth / two
            // Offsets and sizes are packed as two floats in one long
            val insetOffset = (halfStroke.toRawBits().toLong() shl 32) or
                    (halfStroke.toRawBits().toLong() and 0xffffffffL)
            val insetWidth = Float.fromBits((scope.params.size() shr 32).toInt()) - strokeWidth
            val insetHeight = Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - strokeWidth
            val insetSize = (insetWidth.toRawBits().toLong() shl 32) or
                    (insetHeight.toRawBits().toLong() and 0xffffffffL)
            val doubleStroke = strokeWidth * two
            // fillArea is true when two strokes exceed the smaller side. With a smaller side of 9,
            // the stroke is capped at ceil(4.5) = 5 and 10 > 9, so the area is filled; with a side
            // of 10 it stays stroked.
            val fillArea = doubleStroke > SizeMath.minDimension(scope.params.size())
            val outline = node.shape.createOutline(scope.params.size(), scope.params.layoutDirection, scope)
            if (outline is PathOutline) {
                val brush = node.brush
                val path = outline.path
                if (fillArea) {
                    result = scope.onDrawContent(OutlineDrawers(26, outline, brush))
                } else {
                    val configFlag: Int
                    val tint: TintFilter?
                    if (brush != null) {
                        val color = Colors.copyWithAlpha(1.0f, brush.color)
                        tint = TintFilter(5, color)
                        configFlag = 1
                    } else {
                        configFlag = 0
                        tint = null
                    }
                    val bounds = path.bounds()
                    val top = bounds.top
                    val left = bounds.left
                    // The cache and its path are created on first use and kept on the node. The
                    // path is reset on every call, then set to the outline's bounding rectangle
                    // combined with the outline path.
                    if (node.cache == null) {
                        node.cache = BorderCache()
                    }
                    val cache = node.cache!!
                    var borderPath = cache.path
                    if (borderPath == null) {
                        borderPath = PathFactory.newPath()
                        cache.path = borderPath
                    }
                    borderPath.reset()
                    GraphicsPath.addRect(borderPath, bounds)
                    borderPath.combine(borderPath, path, 0)
                    val bitmapRef = Ref.ObjectRef<BitmapImage>()
                    // Bitmap size packed as width and height ints in one long
                    val bitmapSize = (ceil(bounds.right - left).toInt().toLong() shl 32) or
                            (ceil(bounds.bottom - top).toInt().toLong() and 0xffffffffL)
                    val borderCache = node.cache!!
                    val cachedImage = borderCache.image
                    val cachedCanvas = borderCache.canvas
                    val currentConfig = if (cachedImage != null) BitmapConfig(cachedImage.config()) else null
                    val configMatches: Int
                    // A cached bitmap whose config value is 0 always counts as matching, any other
                    // cached config must equal configFlag, and a missing bitmap never matches.
                    if (currentConfig == null || currentConfig.value != 0) {
                        val cachedConfig = if (cachedImage != null) BitmapConfig(cachedImage.config()) else null
                        configMatches = if (cachedConfig == null || configFlag != cachedConfig.value) 0 else 1
                    } else {
                        configMatches = 1
                    }
                    val image: BitmapImage
                    val canvas: BitmapCanvas
                    // The cached bitmap and canvas are reused only if both exist, the node size
                    // fits inside the bitmap in both dimensions and the config matches; otherwise
                    // a new bitmap sized to the bounds, with its canvas, replaces them.
                    if (cachedImage != null && cachedCanvas != null &&
                        !(Float.fromBits((scope.params.size() shr 32).toInt()) > cachedImage.bitmap.width) &&
                        !(Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) > cachedImage.bitmap.height) &&
                        configMatches != 0
                    ) {
                        image = cachedImage
                        canvas = cachedCanvas
                    } else {
                        image = ShapeOutline.createBitmap(
                            (bitmapSize shr 32).toInt(),
                            (bitmapSize and 0xffffffffL).toInt(),
                            configFlag
                        )
                        borderCache.image = image
                        canvas = ShapeOutline.createCanvas(image)
                        borderCache.canvas = canvas
                    }
                    // One CanvasDrawer is kept per cache. Its density, direction, canvas and size
                    // are switched to this bitmap below and restored after drawing, so its earlier
                    // values survive the call.
                    var drawer = borderCache.drawer
                    if (drawer == null) {
                        drawer = CanvasDrawer()
                        borderCache.drawer = drawer
                    }
                    val context: DrawContextState = drawer.context
                    val params = drawer.params
                    val drawSize = SizeConversions.toSize(bitmapSize)
                    val drawScope: DrawingScope = drawer
                    val layoutDirection = scope.params.layoutDirection
                    val previousDensity = params.density
                    val previousDirection = params.layoutDirection
                    val previousCanvas = params.canvas
                    val previousSize = params.size
                    params.density = scope
                    params.layoutDirection = layoutDirection
                    params.canvas = canvas
                    params.size = drawSize
                    canvas.save()
                    // The whole draw size is first filled with black, and the paths are drawn over
                    // it.
                    DrawingScope.drawRectWithDefaults(drawScope, Colors.Black, 0L, drawSize, 0.0f, 58)
                    // Translating by the negative bounds origin moves the outline's bounding box
                    // to the bitmap origin. The outer finally undoes this even if drawing throws.
                    val dx = -left
                    val dy = -top
                    (context.transform as DrawTransform).translate(dx, dy)
                    try {
                        // The outline is stroked at twice the stroke width; because a stroke is
                        // centred on its path, each side of the path gets strokeWidth.
                        DrawingScope.drawPathWithDefaults(
                            drawScope, outline.path, brush, 0.0f,
                            StrokeStyle(doubleStroke, 0.0f, 0, 0, 30), 52
                        )
                        val scopeWidth = Float.fromBits((drawScope.size() shr 32).toInt())
                        val pixel = 1f
                        // The second draw is scaled about the centre so it grows by one pixel in
                        // each dimension: width 40 gives 41 / 40 = 1.025. The inner finally
                        // restores the canvas and the saved size even if the draw throws.
                        val scaleX = (scopeWidth + pixel) / Float.fromBits((drawScope.size() shr 32).toInt())
                        val scaleY = (Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) + pixel) /
                                Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                        val center = drawScope.center()
                        val savedSize = context.size()
                        context.canvas().save()
                        try {
                            (context.transform as DrawTransform).scale(scaleX, scaleY, center)
                            DrawingScope.drawPathWithDefaults(drawScope, borderPath, brush, 0.0f, null, 28)
                        } finally {
                            context.canvas().restore()
                            context.setSize(savedSize)
                        }
                    } finally {
                        (context.transform as DrawTransform).translate(-dx, -dy)
                    }
                    canvas.restore()
                    params.density = previousDensity
                    params.layoutDirection = previousDirection
                    params.canvas = previousCanvas
                    params.size = previousSize
                    // The finished bitmap is prepared for drawing and handed to the draw object
                    // through bitmapRef, together with its bounds, size and tint.
                    image.bitmap.prepareToDraw()
                    bitmapRef.element = image
                    result = scope.onDrawContent(BitmapBorderDraw(bounds, bitmapRef, bitmapSize, tint, 2))
                }
            } else if (outline is RoundedOutline) {
                val brush = node.brush
                val roundRect = outline.roundRect
                // A simple rounded rect is drawn directly with its top-left radius, the inset
                // offset and size and a stroke, without touching the cache.
                if (RoundRects.isSimple(roundRect)) {
                    val cornerRadius = roundRect.topLeftRadius
                    val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                    result = scope.onDrawContent(
                        RoundRectDraw(fillArea, brush, cornerRadius, halfStroke, strokeWidth, insetOffset, insetSize, stroke)
                    )
                } else {
                    if (node.cache == null) {
                        node.cache = BorderCache()
                    }
                    val cache = node.cache!!
                    var borderPath = cache.path
                    if (borderPath == null) {
                        borderPath = PathFactory.newPath()
                        cache.path = borderPath
                    }
                    borderPath.reset()
                    GraphicsPath.addRoundRect(borderPath, roundRect)
                    // For a stroked border, an inner rounded rect is added at strokeWidth from the
                    // top-left, with each corner radius reduced by shrinkRadius, and combined with
                    // the outer shape; with fillArea only the outer shape is drawn. The inner path
                    // is created anew on every call instead of being cached.
                    if (!fillArea) {
                        val innerPath = PathFactory.newPath()
                        val innerWidth = roundRect.width() - strokeWidth
                        val innerHeight = roundRect.height() - strokeWidth
                        val topLeftRadius = BorderMath.shrinkRadius(strokeWidth, roundRect.topLeftRadius)
                        val topRightRadius = BorderMath.shrinkRadius(strokeWidth, roundRect.topRightRadius)
                        val bottomLeftRadius = BorderMath.shrinkRadius(strokeWidth, roundRect.bottomLeftRadius)
                        val bottomRightRadius = BorderMath.shrinkRadius(strokeWidth, roundRect.bottomRightRadius)
                        GraphicsPath.addRoundRect(
                            innerPath,
                            RoundedRect(
                                strokeWidth, strokeWidth, innerWidth, innerHeight,
                                topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
                            )
                        )
                        borderPath.combine(borderPath, innerPath, 0)
                    }
                    result = scope.onDrawContent(OutlineDrawers(25, borderPath, brush))
                }
            } else {
                // RectOutline is the last outline type accepted; any other type throws
                // NoWhenBranchMatchedException.
                if (outline !is RectOutline) {
                    throw NoWhenBranchMatchedException()
                }
                val brush = node.brush
                // A filled border covers the full size from offset 0. A stroked one uses the inset
                // offset and size, so the stroke, centred on that rect, stays within the node.
                val offset = if (fillArea) 0L else insetOffset
                val drawSize = if (fillArea) scope.params.size() else insetSize
                val style: DrawingStyle = if (fillArea) FillStyle.Instance else StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                result = scope.onDrawContent(RectBorderDraw(brush, offset, drawSize, style))
            }
        } else {
            result = scope.onDrawContent(SimpleDraws(27))
        }
        return result
    }
}
