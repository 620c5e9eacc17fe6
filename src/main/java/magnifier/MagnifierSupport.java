package magnifier;

import android.os.Build;

public final class MagnifierSupport {
    /** Android's Magnifier exists from API 28. */
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
