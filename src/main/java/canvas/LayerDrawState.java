package canvas;

/** The drawing state of a capturing layer. */
public final class LayerDrawState {
}
