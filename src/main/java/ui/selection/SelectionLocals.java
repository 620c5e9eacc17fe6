/*
 * Holds a composition local defaulting to an indexed supplier's value.
 */
package ui.selection;

import runtime.StaticLocal;

import suppliers.IndexedSupplier;

public abstract class SelectionLocals {
    public static final StaticLocal magnifierLocal = new StaticLocal(new IndexedSupplier(22));

}
