package hosts;

import android.content.Context;
import android.widget.FrameLayout;

/** The one view that holds a host's view-backed layers. */
public final class LayerHostView extends FrameLayout implements LayerContainer {
    public LayerHostView(Context context) {
        super(context);
    }
}
