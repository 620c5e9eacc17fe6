package geometry;

/** An offset packed in a long: the raw bits of x in the high 32 bits, of y in the low 32. */
public final class PackedOffset {
    public final long packedValue;

    public PackedOffset(long packedValue) {
        this.packedValue = packedValue;
    }
}
