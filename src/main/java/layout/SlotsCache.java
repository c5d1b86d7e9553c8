/*
 * Holds a page's content lambda together with mutable constraints, scale and lane holder that are
 * updated between measures.
 */
package layout;

import app.academy.ui.ContentLambda;
import app.util2.MultiHolder;

public final class SlotsCache {
    public long constraints;
    public float scale;
    public MultiHolder holder;
    public final ContentLambda content;

    public SlotsCache(ContentLambda pageContent) {
        this.content = pageContent;
        // Starts from the constraints r3.b_2.b builds for (0, 0, 15) until a measure replaces
        // them.
        this.constraints = r3.b_2.b(0, 0, 15);
    }
}
