package lambdas;

import functions.Producer;
import functions.UnaryFunction;

/** An indexed function; index 6 is the magnifier's center, the producer's value for any argument. */
public final class CenterProvider implements UnaryFunction {
    public final int index;
    public final Producer producer;

    public CenterProvider(int index, Producer producer) {
        this.index = index;
        this.producer = producer;
    }

    @Override
    public Object invoke(Object p) {
        return producer.invoke();
    }
}
