/*
 * Base type for list entries, each carrying the id of the layout resource it is shown with.
 */
package app.terms;

public abstract class LayoutItem {
    public final int layoutId;

    public LayoutItem(int layoutId) {
        this.layoutId = layoutId;
    }
}
