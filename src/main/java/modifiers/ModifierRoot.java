package modifiers;

import androidx.compose.ui.Modifier;

public final class ModifierRoot {
    /** The empty modifier, which adds nothing. */
    public static final Modifier empty = Modifier.Companion;
}
