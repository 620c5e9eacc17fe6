package ui.graphics;

/** What a capturing layer draws in. */
public final class LayerContext {
}
