package runtime;

import functions.Producer;

/** A composition local whose provided value may change between compositions. */
public final class DynamicLocal extends StaticLocal {
    public DynamicLocal(Producer defaultFactory) {
        super(defaultFactory);
    }
}
