/*
 * Creates thirty ComposableLambda constants when the class is initialized, each pairing false and
 * an int argument with one preview body. Fields 1 to 29 wrap PreviewLambda instances whose index
 * is one less than the field number, so previewLambda5 runs case 4. The class is abstract and
 * holds only these static fields, so code reaches them by name rather than through an instance.
 */
package lantavio;

import lambda.ComposableLambda;

public abstract class PreviewLambdas {
    /**
     * previewLambda0 wraps screens.PreviewLambda, a different class from the PreviewLambda in this
     * package, with index 29.
     */
    public static final ComposableLambda previewLambda0 = new ComposableLambda(false, 1216844099, new screens.PreviewLambda(29));
    /**
     * All thirty int arguments differ from one another, and they are passed as written rather than
     * derived from the index.
     */
    public static final ComposableLambda previewLambda1 = new ComposableLambda(false, -885609404, new PreviewLambda(0));
    public static final ComposableLambda previewLambda2 = new ComposableLambda(false, 1306904389, new PreviewLambda(1));
    public static final ComposableLambda previewLambda3 = new ComposableLambda(false, -795549114, new PreviewLambda(2));
    public static final ComposableLambda previewLambda4 = new ComposableLambda(false, 1396964679, new PreviewLambda(3));
    public static final ComposableLambda previewLambda5 = new ComposableLambda(false, -705488824, new PreviewLambda(4));
    public static final ComposableLambda previewLambda6 = new ComposableLambda(false, 1487024969, new PreviewLambda(5));
    public static final ComposableLambda previewLambda7 = new ComposableLambda(false, -615428534, new PreviewLambda(6));
    public static final ComposableLambda previewLambda8 = new ComposableLambda(false, 2091567481, new PreviewLambda(7));
    /**
     * previewLambda9 wraps index 8, which draws the same properties list as previewLambda1's index
     * 0, so the two constants render alike.
     */
    public static final ComposableLambda previewLambda9 = new ComposableLambda(false, -1196477126, new PreviewLambda(8));
    public static final ComposableLambda previewLambda10 = new ComposableLambda(false, -189554437, new PreviewLambda(9));
    public static final ComposableLambda previewLambda11 = new ComposableLambda(false, 817368252, new PreviewLambda(10));
    public static final ComposableLambda previewLambda12 = new ComposableLambda(false, 1824290941, new PreviewLambda(11));
    public static final ComposableLambda previewLambda13 = new ComposableLambda(false, -1463753666, new PreviewLambda(12));
    public static final ComposableLambda previewLambda14 = new ComposableLambda(false, -456830977, new PreviewLambda(13));
    public static final ComposableLambda previewLambda15 = new ComposableLambda(false, 550091712, new PreviewLambda(14));
    public static final ComposableLambda previewLambda16 = new ComposableLambda(false, -2054105895, new PreviewLambda(15));
    public static final ComposableLambda previewLambda17 = new ComposableLambda(false, 1536998426, new PreviewLambda(16));
    public static final ComposableLambda previewLambda18 = new ComposableLambda(false, 833135451, new PreviewLambda(17));
    public static final ComposableLambda previewLambda19 = new ComposableLambda(false, 129272476, new PreviewLambda(18));
    public static final ComposableLambda previewLambda20 = new ComposableLambda(false, -574590499, new PreviewLambda(19));
    public static final ComposableLambda previewLambda21 = new ComposableLambda(false, -1278453474, new PreviewLambda(20));
    public static final ComposableLambda previewLambda22 = new ComposableLambda(false, -1982316449, new PreviewLambda(21));
    public static final ComposableLambda previewLambda23 = new ComposableLambda(false, 490886841, new PreviewLambda(22));
    public static final ComposableLambda previewLambda24 = new ComposableLambda(false, -549404998, new PreviewLambda(23));
    public static final ComposableLambda previewLambda25 = new ComposableLambda(false, -1589696837, new PreviewLambda(24));
    public static final ComposableLambda previewLambda26 = new ComposableLambda(false, 1664978620, new PreviewLambda(25));
    public static final ComposableLambda previewLambda27 = new ComposableLambda(false, 624686781, new PreviewLambda(26));
    public static final ComposableLambda previewLambda28 = new ComposableLambda(false, -415605058, new PreviewLambda(27));
    /**
     * The last field wraps index 28, which opens the go-pro page with 1, 390 and 2, the same call
     * made by indices 6, 14 and 21.
     */
    public static final ComposableLambda previewLambda29 = new ComposableLambda(false, -1455896897, new PreviewLambda(28));
}
