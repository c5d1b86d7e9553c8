/*
 * Holds SectionAdapter's item list, starting as EmptyList. afterChange diffs the old list against
 * the new one through ListDiffCallback and dispatches the diff result's updates to that adapter.
 */
package ui;

import app.delegates.ObservableValue;
import app.gesture.TaskRunner;
import app.terms.ListDiffCallback;
import collections.EmptyList;
import reflect.KProperty;

import java.util.List;

public final class ObservableListListener extends ObservableValue {
    public final SectionAdapter owner;

    public ObservableListListener(SectionAdapter owner) {
        super(EmptyList.instance);
        this.owner = owner;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        List newList = (List) newValue;
        List oldList = (List) oldValue;

        TaskRunner.calculateDiff(new ListDiffCallback(oldList, newList, 1)).dispatchUpdatesTo(this.owner);
    }

}
