/*
 * Ties the host's component callbacks to the owner view's window attachment. Attaching registers
 * them with the application context, unless the host's flag shows they are already registered.
 * Detaching unregisters them and clears that flag.
 */
package listeners;

import android.view.View;

import ui.graphics.GraphicsLayerHost;

/** Registers the host's component callbacks while its owner view is attached, once. */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int index;
    public final GraphicsLayerHost host;

    public AttachStateListener(int index, GraphicsLayerHost host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (!host.callbacksRegistered) {
            // Register and unregister both go through the application context, so they act on the
            // same callback list.
            v.getContext().getApplicationContext().registerComponentCallbacks(host.componentCallbacks);
            host.callbacksRegistered = true;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.getContext().getApplicationContext().unregisterComponentCallbacks(host.componentCallbacks);
        host.callbacksRegistered = false;
    }
}
