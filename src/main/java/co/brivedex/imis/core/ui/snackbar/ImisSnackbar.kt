package co.brivedex.imis.core.ui.snackbar

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Lets any screen show a message on the shell's snackbar host. */
class ImisSnackbarController(private val hostState: SnackbarHostState, private val scope: CoroutineScope) {
    fun show(message: String) {
        scope.launch { hostState.showSnackbar(message) }
    }
}

val LocalImisSnackbar = staticCompositionLocalOf<ImisSnackbarController> { error("No ImisSnackbarController provided") }

@Composable
fun rememberImisSnackbarController(hostState: SnackbarHostState): ImisSnackbarController {
    val scope = rememberCoroutineScope()
    return remember(hostState, scope) { ImisSnackbarController(hostState, scope) }
}

/** Above a bottom bar the Scaffold places the snackbar; without one it keeps clear of the navigation bar. */
@Composable
fun ImisSnackbarHost(hostState: SnackbarHostState, modifier: Modifier, hasBottomBar: Boolean) {
    SnackbarHost(hostState, if (hasBottomBar) modifier else modifier.navigationBarsPadding())
}
