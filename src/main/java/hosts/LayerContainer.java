/*
 * The view-group operations that view-backed layers need: a context to build views, and adding and
 * removing them.
 */
package hosts;

import android.content.Context;
import android.view.View;

public interface LayerContainer {
    Context getContext();

    void addView(View child);

    void removeView(View child);
}
