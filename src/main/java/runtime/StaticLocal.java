package runtime;

import functions.Producer;

/** A composition local: until a value is provided, reading it gives its default factory's value. */
public class StaticLocal {
    public final Producer defaultFactory;

    public StaticLocal(Producer defaultFactory) {
        this.defaultFactory = defaultFactory;
    }
}
