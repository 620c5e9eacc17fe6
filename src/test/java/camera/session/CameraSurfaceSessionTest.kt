/*
 * Checks how CameraSurfaceSession reports the surface it was built with and builds source info.
 * Each report reaches the ResultConsumer as a SurfaceResult sharing the test's one Surface, so the
 * list of results records both the order and the codes.
 */
package camera.session

import android.graphics.SurfaceTexture
import android.view.Surface
import inspection.SourceInfoProvider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.GroupCursor
import tooling.SourceInfoEntry
import util.ResultConsumer

@RunWith(RobolectricTestRunner::class)
class CameraSurfaceSessionTest {
    private val surface = Surface(SurfaceTexture(false))
    private val results = mutableListOf<SurfaceResult>()
    /**
     * The consumer casts each value, so anything other than a SurfaceResult would fail the test
     * with a ClassCastException.
     */
    private val session = CameraSurfaceSession(ResultConsumer { results += it as SurfaceResult }, surface)

    @Test
    fun reportsTheSurfaceAsUsedOrCancelled() {
        session.onSuccess(null)
        session.onFailure(SurfaceRequestCancelledException("cancelled"))
        // Success is reported as code 0 and cancellation as code 1, in the order the calls were
        // made.
        assertEquals(listOf(0, 1), results.map { it.resultCode })
        assertTrue(results.all { it.surface === surface })
    }

    @Test
    fun anyOtherFailureFailsTheCheck() {
        // A failure that is not a cancellation throws instead of reporting, and the message
        // carries the cause's toString.
        val e = assertThrows(IllegalStateException::class.java) { session.onFailure(RuntimeException("boom")) }
        assertEquals("Camera surface session should only fail with request cancellation. Instead failed due to:\njava.lang.RuntimeException: boom", e.message)
        assertTrue(results.isEmpty())
    }

    @Test
    fun sourceInfoPutsTheParentGroupsEntryFirst() {
        val provider = SourceInfoProvider { listOf("own") }
        val groups = intArrayOf(10, 20, 11, 21)
        // With cursor index -1 the provider's list comes back alone, with no entry put in front.
        assertEquals(listOf("own"), CameraSurfaceSession(provider, GroupCursor(groups, -1)).sourceInfo(5))
        val info = CameraSurfaceSession(provider, GroupCursor(groups, 1)).sourceInfo(5)
        val entry = info[0] as SourceInfoEntry
        // The entry holds the key passed to sourceInfo, the cursor's group 1 and the expected
        // anchor 21 taken from the groups array, followed by the provider's own entries.
        assertEquals(listOf(5, 1, 21, "own"), listOf(entry.key, entry.group, entry.anchor, info[1]))
    }
}
