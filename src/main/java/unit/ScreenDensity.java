/*
 * Turns a dp length into whole pixels: dp times density, rounded to nearest.
 */
package unit;

public final class ScreenDensity {
    public final float density;

    public ScreenDensity(float density) {
        this.density = density;
    }

    public int roundToPixels(float dp) {
        return Math.round(dp * density);
    }
}
