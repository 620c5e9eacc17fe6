package platform;

import android.content.Context;
import android.widget.FrameLayout;

/** The view that owns the composition and its layers. */
public class OwnerView extends FrameLayout {
    public OwnerView(Context context) {
        super(context);
    }
}
