package layers;

public interface LayerImpl {
    /** Frees what the layer holds. */
    void discard();
}
