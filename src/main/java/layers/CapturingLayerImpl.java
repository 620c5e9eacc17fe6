package layers;

import android.view.View;

import canvas.LayerDrawState;

import ui.graphics.LayerContext;

/**
 * A layer below API 29, drawn through the platform's hidden android.view.RenderNode, found by
 * reflection. The constructor throws where that class or its factory is missing.
 */
public final class CapturingLayerImpl implements LayerImpl {
    public final Object renderNode;

    public CapturingLayerImpl(View view, LayerContext context, LayerDrawState drawState) throws ReflectiveOperationException {
        renderNode = Class.forName("android.view.RenderNode").getMethod("create", String.class, View.class)
                .invoke(null, "GraphicsLayer", view);
    }

    @Override
    public void discard() {
        try {
            renderNode.getClass().getMethod("discardDisplayList").invoke(renderNode);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
