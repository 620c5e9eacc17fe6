package layers;

public final class DrawLayer {
    public final LayerImpl impl;
    /** Set when the layer is released, so that it is discarded once. */
    public boolean released;

    public DrawLayer(LayerImpl impl) {
        this.impl = impl;
    }

    public void discard() {
        impl.discard();
    }
}
