/*
 * Checks magnifier state memoisation, the magnifier element built per API level, pixel size
 * rounding, selection locals' defaults and the offset converter and spring. Helpers pack two
 * floats like DpDimensions and PackedOffset, and atSdk fakes the platform level only for one
 * block.
 */
package ui.selection

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.compose.foundation.MagnifierElement
import androidx.compose.ui.graphics.Color
import animation.Vector2
import functions.Producer
import geometry.PackedOffset
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import runtime.ComposeHostImpl
import runtime.MutableValue
import ui.magnifier.*
import unit.*

@RunWith(RobolectricTestRunner::class)
class MagnifierSelectionTest {
    // Puts x's raw bits high and y's low; the mask stops a negative y from sign-extending over x.
    private fun packed(x: Float, y: Float) = x.toRawBits().toLong() shl 32 or (y.toRawBits().toLong() and 0xffffffffL)

    // Restores SDK 35 in finally so a failing block cannot leak the faked level into other tests.
    private fun <T> atSdk(sdk: Int, block: () -> T): T {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        try {
            return block()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun magnifierStateIsRememberedPerConfig() {
        val composer = ComposeHostImpl()
        // With no config provided there is no state.
        assertNull(MagnifierLocals.rememberMagnifierState(composer))
        composer.provide(MagnifierLocals.magnifierLocal, MagnifierConfig(1, 2, 3, 4))
        val state = MagnifierLocals.rememberMagnifierState(composer)
        assertEquals(listOf(1, 2, 3, 4), listOf(state.first, state.second, state.third, state.fourth))
        // The same config gives back the same remembered instance.
        assertSame(state, MagnifierLocals.rememberMagnifierState(composer))
        composer.provide(MagnifierLocals.magnifierLocal, MagnifierConfig(5, 6, 7, 8))
        // Providing a new config yields a new state built from its values.
        assertEquals(5, MagnifierLocals.rememberMagnifierState(composer).first)
    }

    @Test
    fun calculatorBuildsTheElementFromApi28AndStoresRoundedPixelSizes() {
        val size = MutableValue()
        val center = Producer { "center" }
        // Density 2.5 is used for dp-to-pixel rounding.
        fun element() = MagnifierPositionCalculator(ScreenDensity(2.5f), size, 0).invoke(center) as MagnifierElement
        val element = element()
        assertSame(MagnifierSizeMode.forNewerApis, element.factory)
        assertEquals("center", element.center.invoke(null))
        element.sizeCalculator.invoke(DpDimensions(packed(10.1f, 4f)))
        // 10.1 dp times 2.5 is 25.25 pixels, rounded to 25; 4 dp gives 10, so the stored size
        // packs 25 high and 10 low.
        assertEquals(25L shl 32 or 10L, (size.value as PixelSize).packedValue)
        // API 28 gets its own factory, while newer levels share forNewerApis.
        assertSame(MagnifierSizeMode.forApi28, atSdk(28, ::element).factory)
        // Below API 28 building the element throws.
        assertThrows(UnsupportedOperationException::class.java) { atSdk(27, ::element) }
    }

    @Test
    fun platformFactoriesMoveAMagnifierOverTheView() {
        val view = View(Robolectric.buildActivity(Activity::class.java).setup().get())
        for (factory in listOf(MagnifierSizeMode.forApi28, MagnifierSizeMode.forNewerApis)) {
            // Passes if both factories create and move a magnifier without throwing.
            factory.create(view, ScreenDensity(1f)).onPositionChanged(packed(10f, 20f), packed(30f, 40f))
        }
    }

    @Test
    fun localsGiveTheirDefaultsUntilProvided() {
        val composer = ComposeHostImpl()
        val colors = composer.readLocal(SelectionColors.selectionLocal) as SelectionColorSet
        // The default handle colour is 0xFF4286F4 and the background is the same colour at 40%
        // alpha; toULong matches Compose Color's packed form.
        assertEquals(Color(0xFF4286F4), Color(colors.handleColor.toULong()))
        assertEquals(Color(0xFF4286F4).copy(alpha = 0.4f), Color(colors.backgroundColor.toULong()))
        assertSame(SelectionPlatform.defaultPlatform, composer.readLocal(SelectionPlatform.platformLocal))
        // Neither magnifier local has a default value.
        assertNull(composer.readLocal(SelectionLocals.magnifierLocal) ?: composer.readLocal(MagnifierDefaults.magnifierLocal))
        val handler = PlatformSelectionHandler()
        composer.provide(SelectionPlatform.platformLocal, handler)
        assertSame(handler, composer.readLocal(SelectionPlatform.platformLocal))
    }

    @Test
    fun offsetConverterAndSpringThreshold() {
        val converter = SelectionDefaults.offsetConverter
        // A NaN offset maps to the shared unspecified vector rather than a new one.
        assertSame(SelectionDefaults.unspecifiedOffsetVector, converter.toVector.invoke(PackedOffset(packed(Float.NaN, Float.NaN))))
        val vector = converter.toVector.invoke(PackedOffset(packed(3f, -4f))) as Vector2
        assertEquals(listOf(3f, -4f), listOf(vector.x, vector.y))
        assertEquals(packed(3f, -4f), (converter.fromVector.invoke(vector) as PackedOffset).packedValue)
        // The spring stops once within 0.01 on both axes.
        assertEquals(packed(0.01f, 0.01f), SelectionDefaults.offsetSpring.visibilityThreshold.packedValue)
    }
}
