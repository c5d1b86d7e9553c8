package app.tables;

import java.util.List;

public abstract class ElementLists {
    /**
     * The same list object as AtomicTypeData.elementNames, not a copy.
     */
    public static final List<String> names = AtomicTypeData.elementNames;
}
