/*
 * Fixed design-system colours, each given as a hex ARGB value with full alpha.
 */
package co.brivedex.imis.core.designsystem.theme

import androidx.compose.ui.graphics.Color

object ImisColors {
    val brand = Color(0xFF1565C0)
    val surfaceWhite = Color(0xFFFFFFFF)
    val onSurfaceVariant = Color(0xFF5F6368)
}
