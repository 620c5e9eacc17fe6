/*
 * A marker interface with no members; ComposeHostImpl implements it.
 */
package runtime;

public interface ComposeHost {
}
