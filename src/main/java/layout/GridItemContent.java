/*
 * Collects the item entries of a grid by running a builder lambda against itself. Each addItem
 * call appends a count and a MeasureResultHolder to contentList, which k() then exposes.
 */
package layout;

import com.google.android.gms.common.api.internal.h1_2;
import g0.l_2;
import lambdas.ValueSaver;

public final class GridItemContent extends l_2 {
    public static final ValueSaver DEFAULT_SAVER = new ValueSaver(1);
    public final SpanLayoutProvider stateHolder = new SpanLayoutProvider(this);
    public final h1_2 contentList = new h1_2(3, false);

    /**
     * Field initializers run before this body, so the lambda already sees stateHolder and
     * contentList ready when it calls addItem.
     */
    public GridItemContent(wf.c_2 lambda) {
        lambda.invoke(this);
    }

    @Override
    public final h1_2 k() {
        return this.contentList;
    }

    public final void addItem(int count, wf.c_2 function1, n1.e_2 composableLambda) {
        // Every entry shares the same DEFAULT_SAVER.
        this.contentList.a(count, new MeasureResultHolder(DEFAULT_SAVER, function1, composableLambda));
    }
}
