package lambdas;

import animation.Vector2;

import functions.Producer;
import functions.UnaryFunction;

import geometry.PackedOffset;

import ui.selection.SelectionDefaults;

/**
 * Functions chosen by index: 5 the magnifier config local's default (none), 8 an offset to a
 * vector, 9 a vector back to an offset.
 */
public final class IndexedFunction implements Producer, UnaryFunction {
    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        return null;
    }

    @Override
    public Object invoke(Object p) {
        if (index == 8) {
            long packed = ((PackedOffset) p).packedValue;
            float x = Float.intBitsToFloat((int) (packed >> 32));
            float y = Float.intBitsToFloat((int) packed);
            // An unspecified offset (NaN in both halves) has no vector of its own.
            return Float.isNaN(x) && Float.isNaN(y) ? SelectionDefaults.unspecifiedOffsetVector : new Vector2(x, y);
        }
        Vector2 vector = (Vector2) p;
        return new PackedOffset((long) Float.floatToRawIntBits(vector.x) << 32 | Float.floatToRawIntBits(vector.y) & 0xffffffffL);
    }
}
