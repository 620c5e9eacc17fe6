/*
 * Creates draw layers for an owner view and releases them, guarding both under one lock. Creation
 * picks an implementation by API level: Q and later get a native layer, while older versions try a
 * capturing layer. If that construction throws, a static flag is cleared so that later creations
 * fall back to a layer backed by a lazily added child view. The constructor registers component
 * callbacks on the application context when the view is already attached, and installs an
 * attach-state listener.
 */
package ui.graphics;

import android.content.Context;
import android.os.Build;

import callbacks.ComponentCallbackAdapter;

import canvas.LayerDrawState;

import co.brivedex.karmatec.R;

import hosts.LayerContainer;
import hosts.LayerHostView;

import layers.CapturingLayerImpl;
import layers.DrawLayer;
import layers.LayerImpl;
import layers.NativeLayerImpl;
import layers.ViewBackedLayerImpl;

import listeners.AttachStateListener;

import platform.OwnerView;

/**
 * Creates and releases draw layers for a view. The implementation depends on the current
 * API level and on whether layer capture works.
 */

public final class GraphicsLayerHost implements LayerProvider {

   /**
    * Static, so one failed capture attempt disables capturing for every host in the process; the
    * code only ever sets it to false.
    */
   public static boolean supportsLayerCapture = true;
    /**
     * Container for view-backed layers; it stays null until ensureGraphicsLayer first needs it,
     * and is then reused.
     */
    public LayerHostView graphicsLayerView;
    public final OwnerView view;
    public final Object lock;
    public final ComponentCallbackAdapter componentCallbacks;
    public boolean callbacksRegistered;

    public GraphicsLayerHost(final OwnerView view) {
        this.view = view;
        lock = new Object();
        componentCallbacks = new ComponentCallbackAdapter(1,this);

        if (view.isAttachedToWindow()) {
            final Context context = view.getContext();
            // register the component callbacks once
            if (!this.callbacksRegistered) {
                context.getApplicationContext().
                        registerComponentCallbacks(componentCallbacks);
                this.callbacksRegistered = true;
            }
        }
        view.addOnAttachStateChangeListener(new AttachStateListener(5,this));
    }


    public final LayerContainer ensureGraphicsLayer(final OwnerView container) {
        LayerHostView graphicsLayerView = this.graphicsLayerView;
        if (graphicsLayerView == null) {
            final Context context = container.getContext();
            graphicsLayerView = new LayerHostView(context);
            graphicsLayerView.setClipChildren(false);
            graphicsLayerView.setClipToPadding(false);
            // Tag the view to hide it in the layout inspector.
            graphicsLayerView.setTag(R.id.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);
            container.addView(graphicsLayerView, -1);
            this.graphicsLayerView = graphicsLayerView;
        }
        return graphicsLayerView;
    }

    @Override
    public final void release(DrawLayer layer) {
          synchronized (this.lock) {
            // The released flag makes release idempotent: a second call for the same layer does
            // not discard it again.
            if (!layer.released) {
                layer.released = true;
                layer.discard();

        } }
    }

    @Override
    public final DrawLayer create() {
        synchronized (this.lock) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.view.getUniqueDrawingId();
            }
            LayerImpl impl;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                impl = new NativeLayerImpl();
            } else if (GraphicsLayerHost.supportsLayerCapture) {
                try {
                    impl = new CapturingLayerImpl(this.view, new LayerContext(), new LayerDrawState());
                } catch (Throwable t) {
                    // fall back to a view-backed layer from now on
                    GraphicsLayerHost.supportsLayerCapture = false;
                    // Once the flag is cleared, later calls skip the attempt and take the plain
                    // view-backed branch below.
                    impl = new ViewBackedLayerImpl(this.ensureGraphicsLayer(this.view));
                }
            } else {
                impl = new ViewBackedLayerImpl(this.ensureGraphicsLayer(this.view));
            }
            return new DrawLayer(impl);
        }
    }
}
