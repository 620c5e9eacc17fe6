package ui.magnifier;

import runtime.StaticLocal;
import suppliers.IndexedSupplier;

/** Holds a composition local used by the magnifier. */
public abstract class MagnifierDefaults {
    /**
     * A local whose default value comes from the supplier.
     */
    public static final StaticLocal magnifierLocal = new StaticLocal(new IndexedSupplier(19));
}
