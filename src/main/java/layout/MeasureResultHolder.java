/*
 * Holds the measure function, key function and composable content for one entry added by
 * GridItemContent.
 */
package layout;

import g0.q_2;

public final class MeasureResultHolder implements q_2 {
    public final wf.e_2 measure;
    public final wf.c_2 key;
    public final n1.e_2 content;

    public MeasureResultHolder(wf.e_2 measure, wf.c_2 key, n1.e_2 content) {
        this.measure = measure;
        this.key = key;
        this.content = content;
    }

    /**
     * Returns the key function; getKey below returns null instead.
     */
    @Override
    public final wf.c_2 a() {
        return key;
    }

    @Override
    public final wf.c_2 getKey() {
        return null;
    }
}
