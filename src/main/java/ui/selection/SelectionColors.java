package ui.selection;

import graphics.ColorConversions;
import graphics.ColorUtils;

import runtime.StaticLocal;

import suppliers.IndexedSupplier;

/** Selection colors and their composition local. */
public abstract class SelectionColors {
    /** Composition local with a supplied default. */
    public static final StaticLocal selectionLocal = new StaticLocal(new IndexedSupplier(23));

    /**
     * Both colors start from the same long value; the second has its alpha set to 0.4.
     */
    public static final SelectionColorSet defaultColors = new SelectionColorSet(ColorConversions.fromLong(4282550004L), ColorUtils.withAlpha(0.4f, ColorConversions.fromLong(4282550004L)));
}
