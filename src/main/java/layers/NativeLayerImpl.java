package layers;

import android.graphics.RenderNode;

/** A layer on the platform's RenderNode, from API 29. */
public final class NativeLayerImpl implements LayerImpl {
    public final RenderNode renderNode = new RenderNode("GraphicsLayer");

    @Override
    public void discard() {
        renderNode.discardDisplayList();
    }
}
