package layers;

import android.view.View;

import hosts.LayerContainer;

/** A layer drawn by its own child view in the host's layer container. */
public final class ViewBackedLayerImpl implements LayerImpl {
    public final LayerContainer container;
    public final View view;

    public ViewBackedLayerImpl(LayerContainer container) {
        this.container = container;
        view = new View(container.getContext());
        container.addView(view);
    }

    @Override
    public void discard() {
        container.removeView(view);
    }
}
