package ui.magnifier;

import android.view.View;

import unit.ScreenDensity;

/**
 * Abstraction over the platform [Magnifier] object.
 */
public interface MagnifierFactory {
    boolean isSupported();

    /**
     * Creates a move listener bound to the given view and screen density.
     */
    MagnifierMoveListener create(View view, ScreenDensity density);
}
