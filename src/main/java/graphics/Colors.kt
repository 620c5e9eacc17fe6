package graphics

import androidx.compose.ui.graphics.Color

/** Colours packed in a long the way Compose's Color packs them. */
object ColorConversions {
    @JvmStatic
    fun fromLong(argb: Long): Long = Color(argb).value.toLong()
}

object ColorUtils {
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
