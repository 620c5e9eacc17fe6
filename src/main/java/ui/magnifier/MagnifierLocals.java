/*
 * Reads the magnifier configuration from a composition local and remembers a MagnifierState built
 * from it, inside a composer group that is ended on both return paths.
 */
package ui.magnifier;

import lambdas.IndexedFunction;

import runtime.ComposeHost;
import runtime.ComposeHostImpl;
import runtime.EmptySlot;
import runtime.StaticLocal;

public abstract class MagnifierLocals {

    public static final StaticLocal magnifierLocal = new StaticLocal(new IndexedFunction(5));
    public static final MagnifierState rememberMagnifierState(ComposeHost composer) {
        ComposeHostImpl host = (ComposeHostImpl) composer;
        host.startGroup(282942128);
        MagnifierConfig config = (MagnifierConfig) host.readLocal(magnifierLocal);

        if (config == null) {
            host.endGroup(false);
            return null;
        }

        // The state is rebuilt when the config changed or nothing was remembered yet; otherwise
        // the earlier instance is reused.
        boolean changed = host.changed(config);
        Object remembered = host.rememberedValue();
        if (changed || remembered == EmptySlot.INSTANCE) {
            MagnifierState state = new MagnifierState(config.first, config.second, config.third, config.fourth);
            host.updateRememberedValue(state);
            remembered = state;
        }

        MagnifierState state = (MagnifierState) remembered;
        host.endGroup(false);
        return state;
    }
}
