/*
 * Factories for RoundedShape that put a single CornerSize instance on all four corners, sized
 * either by percent or in dp.
 */
package app.shape;

public abstract class CornerSizes {

    public static final RoundedShape circle;

    static {
        // 50 percent on every corner gives the fully rounded circle shape, built once when the
        // class loads.
        circle = percentCorner(50);
    }

    public static final RoundedShape percentCorner(int percent) {
        PercentCornerSize percentCornerSize = new PercentCornerSize(percent);
        // One instance serves all four corners, which works because its only field is final.
        return new RoundedShape(percentCornerSize, percentCornerSize, percentCornerSize, percentCornerSize);
    }

    public static final RoundedShape dpCorner(float size) {
        AbsoluteCornerSize absoluteCornerSize = new AbsoluteCornerSize(size);
        return new RoundedShape(absoluteCornerSize, absoluteCornerSize, absoluteCornerSize, absoluteCornerSize);
    }
}
