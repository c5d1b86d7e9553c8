package app.tables;

import java.util.List;

public abstract class ElementSymbols {
    /**
     * The same list objects as in AtomicTypeData.
     */
    public static final List<String> symbols = AtomicTypeData.symbols;

    public static final List<String> categories = AtomicTypeData.categories;
}
