/*
 * Passes five placeables to g on the placement scope. startPlaceable and endPlaceable go at 0,0,
 * and centerPlaceable is shifted horizontally and positioned from the bottom. suffixPlaceable sits
 * against the bottom edge, and trailingPlaceable is placed only when offsetSpec is set.
 */
package app.academy.ui

/**
 * Function1 implementation for Placeable Layout box
 */
class PlaceableLayoutLambda(
    val startPlaceable: s2.b1_2,
    val endPlaceable: s2.b1_2,
    val centerPlaceable: s2.b1_2,
    val width: Int,
    val alignment: c0.x1_2,
    val layoutDirectionSource: s2.n1_2,
    val height: Int,
    val bottomPadding: Int,
    val suffixPlaceable: s2.b1_2,
    val offsetSpec: androidx.core.view.u_2?,
    val trailingPlaceable: s2.b1_2,
    val anchorOffset: Int?
) : (Any?) -> Any {

    override fun invoke(placementScope: Any?): Any {
        val scope = placementScope as s2.a1_2

        s2.a1_2.g(scope, startPlaceable, 0, 0)
        s2.a1_2.g(scope, endPlaceable, 0, 0)

        // Calculate center offset
        val centerX = (width - centerPlaceable.a +
                alignment.c(layoutDirectionSource, layoutDirectionSource.layoutDirection) -
                alignment.a(layoutDirectionSource, layoutDirectionSource.layoutDirection)) / 2

        // centerX uses integer division, which truncates. For example, width 400,
        // centerPlaceable.a 100, alignment.c 20 and alignment.a 10 give (400 - 100 + 20 - 10) / 2
        // = 155. Height 300 with bottomPadding 40 gives centerY 260.
        val centerY = height - bottomPadding
        s2.a1_2.g(scope, centerPlaceable, centerX, centerY)

        // With height 300 and suffixPlaceable.b 50, the suffix is passed y 250.
        s2.a1_2.g(scope, suffixPlaceable, 0, height - suffixPlaceable.b)

        if (offsetSpec != null) {
            val xOffset = offsetSpec.a
            // When offsetSpec is non-null, anchorOffset must also be non-null, or !! throws
            // NullPointerException. With height 300 and anchorOffset 80, finalY is 220.
            val anchorY = anchorOffset!!
            val finalY = height - anchorY
            s2.a1_2.g(scope, trailingPlaceable, xOffset, finalY)
        }

        return Unit
    }
}
