/*
 * A plain, unsynchronized holder for one object, null until it is set.
 */
package runtime;

public final class MutableValue {
    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
