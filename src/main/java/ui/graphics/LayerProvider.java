/*
 * Creates draw layers and takes each one back when it is released.
 */
package ui.graphics;

import layers.DrawLayer;

public interface LayerProvider {
    DrawLayer create();

    void release(DrawLayer layer);
}
