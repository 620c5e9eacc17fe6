package unit;

/** A size in whole pixels: the width in the high 32 bits, the height in the low 32. */
public final class PixelSize {
    public final long packedValue;

    public PixelSize(long packedValue) {
        this.packedValue = packedValue;
    }
}
