package app.tables;

import java.util.List;

public abstract class ElementProperties {
    public static final List<String> atomicMasses = ElementDataTables.masses;

    public static final List<String> densities = ElementDataTables.densities;
}
