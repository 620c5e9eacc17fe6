package camera.session;

/** The surface request was cancelled before the surface was used. */
public final class SurfaceRequestCancelledException extends Exception {
    public SurfaceRequestCancelledException(String message) {
        super(message);
    }
}
