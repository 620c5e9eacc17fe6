/*
 * Four untyped values kept in constructor order. Nothing here checks or interprets them, and any
 * of them may be null.
 */
package ui.magnifier;

public final class MagnifierConfig {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MagnifierConfig(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
