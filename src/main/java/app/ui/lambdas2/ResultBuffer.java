/*
 * Holds paired results of a fold: values[i] is the state stored for nodes[i], and count is the
 * next free index.
 */
package app.ui.lambdas2;

import context.Context;

import threads.ThreadElement;

public final class ResultBuffer {

    public final Context parent;
    public int count;
    public final Object[] values;
    public final ThreadElement[] nodes;

    public ResultBuffer(int size, Context parent) {
        this.parent = parent;
        values = new Object[size];
        nodes = new ThreadElement[size];
    }
}
