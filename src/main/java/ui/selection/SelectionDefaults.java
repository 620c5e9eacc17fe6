/*
 * Constants for animating selection offsets: an unspecified-offset marker, a vector converter, and
 * a spring whose visibility threshold is 0.01 on both axes.
 */
package ui.selection;

import animation.SpringConfig;
import animation.Vector2;
import animation.VectorConverter;

import geometry.PackedOffset;

import lambdas.IndexedFunction;

/** Shared constants used by selection. */
public abstract class SelectionDefaults {

    /**
     * NaN in both components marks the offset as unspecified.
     */
    public static final Vector2 unspecifiedOffsetVector = new Vector2(Float.NaN,Float.NaN);
    public static final VectorConverter offsetConverter = new VectorConverter(new IndexedFunction(8), new IndexedFunction(9));

    /**
     * Packs the raw float bits of 0.01 into both halves of a long, with x high and y low.
     */
    public static final long visibilityThreshold = (long)Float.floatToRawIntBits(0.01f) << 32 | Float.floatToRawIntBits(0.01f) & 0xffffffffL;
    public static final SpringConfig offsetSpring = new SpringConfig(new PackedOffset(visibilityThreshold));

}
