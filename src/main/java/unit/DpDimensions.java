package unit;

/** A width and height in dp, packed in a long: the width's raw bits high, the height's low. */
public final class DpDimensions {
    public final long packedValue;

    public DpDimensions(long packedValue) {
        this.packedValue = packedValue;
    }

    public static float width(long packedValue) {
        return Float.intBitsToFloat((int) (packedValue >> 32));
    }

    public static float height(long packedValue) {
        return Float.intBitsToFloat((int) packedValue);
    }
}
