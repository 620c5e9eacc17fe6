/*
 * Checks how GraphicsLayerHost picks a layer implementation per API level, releases layers and
 * registers component callbacks with the owner's attachment. Tests that change static state
 * restore it in finally so later tests see API 35 with capture supported.
 */
package ui.graphics

import android.app.Activity
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import co.brivedex.karmatec.R
import hosts.LayerHostView
import layers.DrawLayer
import layers.LayerImpl
import layers.NativeLayerImpl
import layers.ViewBackedLayerImpl
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import platform.OwnerView

@RunWith(RobolectricTestRunner::class)
class GraphicsLayerHostTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The owner starts with one child, so any host view added later sits at index 1.
     */
    private val owner = OwnerView(activity).apply { addView(View(activity)) }

    @Test
    fun createsANativeLayerFromApi29() {
        assertTrue(GraphicsLayerHost(owner).create().impl is NativeLayerImpl)
    }

    @Test
    fun belowApi29AFailedCaptureFallsBackToOneViewBackedHost() {
        // Forces the SDK level through reflection so the pre-29 path runs.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            val host = GraphicsLayerHost(owner)
            val layers = listOf(host.create(), host.create())
            // A failed capture clears the shared flag, after which layers are view-backed.
            assertFalse(GraphicsLayerHost.supportsLayerCapture)
            assertEquals(2, owner.childCount)
            val hostView = owner.getChildAt(1) as LayerHostView
            // Both layers share one LayerHostView instead of each adding its own.
            assertTrue(layers.all { (it.impl as ViewBackedLayerImpl).container === hostView })
            // The tag marks the host view to be hidden in the layout inspector.
            assertEquals(true, hostView.getTag(R.id.hide_graphics_layer_in_inspector_tag))
            assertFalse(hostView.clipChildren || hostView.clipToPadding)
            assertEquals(2, hostView.childCount)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
            GraphicsLayerHost.supportsLayerCapture = true
        }
    }

    @Test
    fun releaseDiscardsALayerOnce() {
        var discards = 0
        // The LayerImpl lambda counts discards.
        val layer = DrawLayer(LayerImpl { discards++ })
        val host = GraphicsLayerHost(owner)
        host.release(layer)
        host.release(layer)
        // Releasing the same layer twice discards it only once.
        assertEquals(1, discards)
    }

    @Test
    fun componentCallbacksFollowTheOwnersAttachment() {
        // Reads the application's registered component callbacks by reflection.
        val controller = ReflectionHelpers.getField<Any>(activity.application, "mCallbacksController")
        fun registered(host: GraphicsLayerHost) =
            host.componentCallbacks in ReflectionHelpers.getField<List<*>>(controller, "mComponentCallbacks")
        val host = GraphicsLayerHost(owner)
        activity.setContentView(owner)
        shadowOf(Looper.getMainLooper()).idle()
        // Registration happens once the owner is attached, including for a host built after
        // attachment.
        assertTrue(registered(host) && registered(GraphicsLayerHost(owner)))
        (owner.parent as ViewGroup).removeView(owner)
        // Detaching the owner unregisters the callbacks and clears the host's flag.
        assertFalse(registered(host) || host.callbacksRegistered)
    }
}
