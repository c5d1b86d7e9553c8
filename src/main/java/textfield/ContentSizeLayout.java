/*
 * Measures a single child and, when the minimum-size enforcement local is on, grows the reported
 * layout so each side is at least the shared minimum size. When enforcement is off, the child's
 * own size passes through unchanged.
 */
package textfield;

import app.academy.ui.LayoutLambda;
import app.measure.Measurable;
import app.measure.MeasureResult;
import app.measure.MeasureScope;
import app.measure.Placeable;
import app.modifier.LayoutNode;
import app.modifier.LocalConsumerNode;
import app.modifier.ModifierNodes;
import app.units.DpSizes;
import app.util.EmptyMaps;
import app.values.ValueSourceNode;

public final class ContentSizeLayout extends ValueSourceNode implements LocalConsumerNode, LayoutNode {
   @Override
   public final MeasureResult measure (final MeasureScope scope, final Measurable measurable, final long constraints) {
      int enforce;
      // The attached check runs first, so the local value is read only while the node is attached;
      // a detached node never enforces.
      if (attached && (Boolean)ModifierNodes.currentValueOf(this, InteractiveSizes.enforcementKey)) {
         enforce = 1;
      } else {
         enforce = 0;
      }

      long minimumSize = InteractiveSizes.minimumSize;
      Placeable placeable = measurable.measureWith(constraints);
      int width;
      if (enforce != 0) {
         // Example: a child 30 px wide with a minimum width that rounds to 48 px gives a width of
         // 48, while a child 60 px wide keeps 60.
         width = Math.max(placeable.width, scope.roundToPx(DpSizes.width(minimumSize)));
      } else {
         width = placeable.width;
      }

      int height;
      if (enforce != 0) {
         height = Math.max(placeable.height, scope.roundToPx(DpSizes.height(minimumSize)));
      } else {
         height = placeable.height;
      }

      LayoutLambda placement = new LayoutLambda(width, placeable, height, 3);
      return scope.layout(width, height, EmptyMaps.instance, placement);
   }
}
