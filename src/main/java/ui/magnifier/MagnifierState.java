package ui.magnifier;

/** The remembered magnifier state, built from a config's four settings. */
public final class MagnifierState {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MagnifierState(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
