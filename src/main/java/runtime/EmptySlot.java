package runtime;

/** The value of a slot where nothing has been remembered yet. */
public final class EmptySlot {
    public static final EmptySlot INSTANCE = new EmptySlot();

    private EmptySlot() {
    }
}
