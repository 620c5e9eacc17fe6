package ui.selection;

/** The colours of selection, each a packed colour. */
public final class SelectionColorSet {
    public final long handleColor;
    public final long backgroundColor;

    public SelectionColorSet(long handleColor, long backgroundColor) {
        this.handleColor = handleColor;
        this.backgroundColor = backgroundColor;
    }
}
