package suppliers;

import functions.Producer;

import ui.selection.SelectionColors;
import ui.selection.SelectionPlatform;

/** The default value factories of the composition locals, chosen by index. */
public final class IndexedSupplier implements Producer {
    public final int index;

    public IndexedSupplier(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 21:
                return SelectionPlatform.defaultPlatform;
            case 23:
                return SelectionColors.defaultColors;
            default:
                // 19 and 22: these locals have no default value.
                return null;
        }
    }
}
