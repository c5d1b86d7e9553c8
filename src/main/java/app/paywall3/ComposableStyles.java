/*
 * Builds fourteen ComposableBlock constants once, when the class is first initialised, each
 * wrapping an ActionInvoker. The first group uses ids 0 to 6 and the second ids 7 to 13. Because
 * ActionInvoker gives ids 7 to 13 the same calls as ids 0 to 6, first and second blocks with the
 * same suffix draw the same page. Each suffix equals the page number passed to showGoProPage.
 */
package app.paywall3;

import composable.ComposableBlock;

public abstract class ComposableStyles {
    public static final ComposableBlock firstGoProPage11;
    public static final ComposableBlock firstGoProPage9;
    public static final ComposableBlock firstGoProPage1;
    public static final ComposableBlock firstGoProPage6;
    public static final ComposableBlock firstGoProPage10;
    public static final ComposableBlock firstGoProPage2;
    public static final ComposableBlock firstGoProPage3;
    public static final ComposableBlock secondGoProPage11;
    public static final ComposableBlock secondGoProPage9;
    public static final ComposableBlock secondGoProPage1;
    public static final ComposableBlock secondGoProPage6;
    public static final ComposableBlock secondGoProPage10;
    public static final ComposableBlock secondGoProPage2;
    public static final ComposableBlock secondGoProPage3;

    static {
        // For example, secondGoProPage6 below wraps id 10, whose branch calls showGoProPage(6,
        // false, false, composer, 6, 6). Each block also carries its own distinct int constant.
        ActionInvoker actionInvoker = new ActionInvoker(0);
        firstGoProPage11 = new ComposableBlock(false, 1848909441, actionInvoker);
        firstGoProPage9 = new ComposableBlock(false, 1174842656, new ActionInvoker(1));
        firstGoProPage1 = new ComposableBlock(false, 500775871, new ActionInvoker(2));
        firstGoProPage6 = new ComposableBlock(false, -173290914, new ActionInvoker(3));
        firstGoProPage10 = new ComposableBlock(false, -847357699, new ActionInvoker(4));
        firstGoProPage2 = new ComposableBlock(false, -1521424484, new ActionInvoker(5));
        firstGoProPage3 = new ComposableBlock(false, 2099476027, new ActionInvoker(6));
        secondGoProPage11 = new ComposableBlock(false, -1685789859, new ActionInvoker(7));
        secondGoProPage9 = new ComposableBlock(false, 24860988, new ActionInvoker(8));
        secondGoProPage1 = new ComposableBlock(false, 1735511835, new ActionInvoker(9));
        secondGoProPage6 = new ComposableBlock(false, -848804614, new ActionInvoker(10));
        secondGoProPage10 = new ComposableBlock(false, 861846233, new ActionInvoker(11));
        secondGoProPage2 = new ComposableBlock(false, -1722470216, new ActionInvoker(12));
        secondGoProPage3 = new ComposableBlock(false, -11819369, new ActionInvoker(13));
    }
}
