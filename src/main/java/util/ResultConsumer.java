/*
 * Single-method callback that takes one result as an untyped Object.
 */
package util;

public interface ResultConsumer {
    void accept(Object value);
}
