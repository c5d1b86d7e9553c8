/*
 * A context-menu target anchored to an AnchorNode plus a fixed offset. Items come from
 * MenuUtils.collectItems over the anchor node's subtree, and the position converts the anchor's
 * recorded coordinates into the caller's coordinate space.
 */
package ui.menu;

import bounds.ChartBounds;

import contextmenu.ContextMenuTarget;

import coordinates.Coordinates;

import errors.StateErrors;

import geometry.BoundsFactory;

import kotlin.KotlinNothingValueException;

import menuitems.MenuItems;

public final class ContextMenuPosition implements ContextMenuTarget {
    public final AnchorNode anchorNode;
    public final long offset;
    public ContextMenuPosition(AnchorNode anchorNode, long offset) {
        super();
        this.anchorNode = anchorNode;
        this.offset = offset;
    }

    @Override
    public final MenuItems menuItems() {
        return MenuUtils.collectItems(this.anchorNode);
    }

    @Override
    public final ChartBounds anchorBounds(Coordinates density) {
        // The bounds have zero size at the anchor position, so the menu is placed from a point
        // rather than a rectangle.
        long q = anchorPosition(density);
        return BoundsFactory.fromOffsetAndSize(q, 0L);
    }

    @Override
    public final long anchorPosition(Coordinates density) {
        Coordinates anchorRect = (Coordinates) this.anchorNode.anchor.getValue();
        // A null anchor means onPositioned has not run yet; the call fails instead of returning a
        // guessed position.
        if (anchorRect == null) {
            StateErrors.fail("Tried to open context menu before the anchor was placed.");
            // The throw makes sure the method exits here even if fail returns.
            throw new KotlinNothingValueException();
        }
        return density.localPositionOf(anchorRect, this.offset);
    }
}
