/*
 * An untyped function with no arguments; composition locals use it as their default factory.
 */
package functions;

public interface Producer {
    Object invoke();
}
