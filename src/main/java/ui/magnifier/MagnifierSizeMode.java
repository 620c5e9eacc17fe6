package ui.magnifier;

import android.view.View;
import android.widget.Magnifier;

import unit.ScreenDensity;

/**
 * The platform magnifier factories. API 28 builds Android's Magnifier with its constructor and
 * places it by the content position alone; newer APIs use its builder and also place the window.
 */
public final class MagnifierSizeMode implements MagnifierFactory {
    public static final MagnifierSizeMode forApi28 = new MagnifierSizeMode(true);
    public static final MagnifierSizeMode forNewerApis = new MagnifierSizeMode(false);

    private final boolean api28;

    private MagnifierSizeMode(boolean api28) {
        this.api28 = api28;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public MagnifierMoveListener create(View view, ScreenDensity density) {
        Magnifier magnifier = api28 ? new Magnifier(view) : new Magnifier.Builder(view).build();
        return (contentCoordinate, magnifierCoordinate) -> {
            float x = Float.intBitsToFloat((int) (contentCoordinate >> 32));
            float y = Float.intBitsToFloat((int) contentCoordinate);
            float magnifierX = Float.intBitsToFloat((int) (magnifierCoordinate >> 32));
            float magnifierY = Float.intBitsToFloat((int) magnifierCoordinate);
            if (api28 || Float.isNaN(magnifierX)) {
                magnifier.show(x, y);
            } else {
                magnifier.show(x, y, magnifierX, magnifierY);
            }
        };
    }
}
