package co.brivedex.imis

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** Starts MainActivity under Robolectric and reads and taps its Compose screens by their labels. */
class ShellDriver {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    val route get() = activity.navController.currentDestination?.route

    fun idle() = repeat(30) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }

    /** Every semantics node of every window; a bottom sheet is a window of its own. */
    fun nodes(): List<SemanticsNode> =
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
            .flatMap(::composeRoots).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }

    fun labels(): List<String> = nodes().mapNotNull(::label)

    fun node(label: String): SemanticsNode = nodes().first { label(it) == label }

    /** Taps the nearest clickable node that holds the label. */
    fun click(label: String) {
        var node: SemanticsNode? = node(label)
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Whether the nearest selectable node around a node with the label is selected. */
    fun selected(label: String): Boolean = nodes().filter { label(it) == label }
        .flatMap { generateSequence(it) { n -> n.parent }.toList() }
        .firstNotNullOf { it.config.getOrNull(SemanticsProperties.Selected) }

    fun navigate(route: String) {
        activity.navController.navigate(route)
        idle()
    }

    private fun label(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    private fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
