/*
 * Receives the content and magnifier coordinates each time the position changes.
 */
package ui.magnifier;

public interface MagnifierMoveListener {
    void onPositionChanged(long contentCoordinate, long magnifierCoordinate);
}
