/*
 * Holds two untyped one-argument functions, toVector and fromVector, unchanged, for code that
 * converts values to vectors and back.
 */
package animation;

import functions.UnaryFunction;

public final class VectorConverter {
    public final UnaryFunction toVector;
    public final UnaryFunction fromVector;

    public VectorConverter(UnaryFunction toVector, UnaryFunction fromVector) {
        this.toVector = toVector;
        this.fromVector = fromVector;
    }
}
