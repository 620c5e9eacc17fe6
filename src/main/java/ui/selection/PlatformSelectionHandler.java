package ui.selection;

/** The platform's handling of selection; the default one adds nothing to it. */
public final class PlatformSelectionHandler {
}
