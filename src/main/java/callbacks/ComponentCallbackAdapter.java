package callbacks;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/** The component callbacks of a host, chosen by index; they take no action of their own. */
public final class ComponentCallbackAdapter implements ComponentCallbacks {
    public final int index;
    public final Object host;

    public ComponentCallbackAdapter(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
