/*
 * Possible swipe outcomes: swiping back, removing, or doing nothing.
 */
package app.ui.action;

public enum SwipeAction {
	SWIPE_BACK, REMOVE, NONE
}
