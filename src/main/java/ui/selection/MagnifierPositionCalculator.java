/*
 * A single function class with two behaviours selected by kind. Kind 0 takes a producer and
 * returns a magnifier element. That element is built from a center provider and a kind-1
 * calculator that shares the same density and size state. API 28 gets its own size mode. Any other
 * kind converts a dp size to whole pixels and stores it in the shared mutable state.
 */
package ui.selection;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;

import core.UnitValue;

import functions.Producer;
import functions.UnaryFunction;

import lambdas.CenterProvider;

import ui.magnifier.MagnifierSizeMode;
import magnifier.MagnifierSupport;

import modifiers.ModifierRoot;

import runtime.MutableValue;

import unit.DpDimensions;
import unit.PixelSize;
import unit.ScreenDensity;

/**
 * Kind 0 builds the magnifier element; any other kind stores the given size, converted to pixels.
 */
public final class MagnifierPositionCalculator implements UnaryFunction {


    public MagnifierPositionCalculator(ScreenDensity density, MutableValue sizeState,int kind) {
        this.kind = kind;
        this.density = density;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object p) {

        switch (kind){

            case 0 :
                Producer producer = (Producer) p;

                CenterProvider centerProvider = new CenterProvider(6, producer);


                MagnifierPositionCalculator sizeCalculator = new MagnifierPositionCalculator(density, sizeState,1);

                if (!MagnifierSupport.isAvailable()) {
                    throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                }

                MagnifierSizeMode sizeMode;
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    sizeMode = MagnifierSizeMode.forApi28;
                } else {
                    sizeMode = MagnifierSizeMode.forNewerApis;
                }

                if (MagnifierSupport.isAvailable()) {
                    return new MagnifierElement(centerProvider, sizeCalculator, sizeMode);
                } else {
                    return ModifierRoot.empty;
                }


            default:
                long packedValue = ((DpDimensions) p).packedValue;
                float width = DpDimensions.width(packedValue);
                int widthPx = density.roundToPixels(width);
                float height = DpDimensions.height(packedValue);
                int heightPx = density.roundToPixels(height);
                // Width goes in the high 32 bits and height in the low 32. Masking the height
                // keeps a negative value's sign bits from overwriting the width. For example, 100
                // by 50 pixels gives (100L << 32) | 50.
                long packedSize = (long) widthPx << 32 | heightPx & 0xffffffffL;
                PixelSize magnifierSize = new PixelSize(packedSize);
                sizeState.setValue(magnifierSize);
                // The result carries no data; the useful effect is the state update above.
                return UnitValue.INSTANCE;

        }
    }


    public final int kind;
    public final ScreenDensity density;
    public final MutableValue sizeState;

}
