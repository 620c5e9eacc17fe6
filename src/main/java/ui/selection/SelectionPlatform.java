package ui.selection;

import runtime.DynamicLocal;

import suppliers.IndexedSupplier;

/** Holds the platform local and its default handler for selection. */
public abstract class SelectionPlatform {

    public static final DynamicLocal platformLocal = new DynamicLocal(new IndexedSupplier(21));

    /**
     * One shared default handler, created once when the class loads.
     */
    public static final PlatformSelectionHandler defaultPlatform = new PlatformSelectionHandler();

}
