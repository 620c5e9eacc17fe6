package camera.session;

import android.view.Surface;

/** What became of a surface: code 0 when it was used, 1 when its request was cancelled. */
public final class SurfaceResult {
    public final int resultCode;
    public final Surface surface;

    public SurfaceResult(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        this.surface = surface;
    }
}
