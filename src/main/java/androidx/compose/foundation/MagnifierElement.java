package androidx.compose.foundation;

import functions.UnaryFunction;

import ui.magnifier.MagnifierFactory;

/**
 * The project's own magnifier element (Compose's class of this name, with another constructor,
 * is left out of the build): where the magnifier centres, what stores its size, and the
 * platform factory that shows it.
 */
public final class MagnifierElement {
    public final UnaryFunction center;
    public final UnaryFunction sizeCalculator;
    public final MagnifierFactory factory;

    public MagnifierElement(UnaryFunction center, UnaryFunction sizeCalculator, MagnifierFactory factory) {
        this.center = center;
        this.sizeCalculator = sizeCalculator;
        this.factory = factory;
    }
}
