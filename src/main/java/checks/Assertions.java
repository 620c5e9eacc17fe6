package checks;

public final class Assertions {
    /** Throws an IllegalStateException with the message when the condition is false. */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
