/*
 * Shared UI pieces. Composition locals carry feature flags and the currency unit; each reads false
 * or an empty string until an enclosing tree provides a value. The file also holds a count badge
 * and a confirm sheet that stacks a title, a message, a full-width confirm button and a full-width
 * dismiss button.
 */
package co.brivedex.imis.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * compositionLocalOf tracks its readers, so when a provided value changes, only the composables
 * that read it recompose.
 */
val LocalFavoritesEnabled = compositionLocalOf { false }
val LocalNeshanEnabled = compositionLocalOf { false }
val LocalWholesalePricing = compositionLocalOf { false }
val LocalShowProductMarketTitle = compositionLocalOf { false }
val LocalCurrencyUnit = compositionLocalOf { "" }

@Composable
fun ImisCountBadge(count: Int) {
    // The count is shown as given: zero and negative numbers are neither hidden nor capped.
    Badge { Text(count.toString()) }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImisConfirmBottomSheet(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Swiping the sheet away or tapping outside it also calls onDismiss, the same callback the
    // dismiss button uses. The caller must stop composing the sheet there for it to close.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(message)
            // Confirming does not close the sheet by itself; the caller decides whether to stop
            // showing it.
            Button(onConfirm, Modifier.fillMaxWidth()) { Text(confirmText) }
            TextButton(onDismiss, Modifier.fillMaxWidth()) { Text(dismissText) }
        }
    }
}
