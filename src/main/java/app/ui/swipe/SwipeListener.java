package app.ui.swipe;

import androidx.annotation.UiThread;

/**
 * Callbacks for swiping an item.
 */
public interface SwipeListener {
	/**
	 * Called when the swipe starts
	 */
	@UiThread
	void onSwipeStart();

	/**
	 * Called when the swipe ends
	 */
	@UiThread
	void onSwipeEnd();

	/**
	 * Called when the swipe is cancelled
	 */
	@UiThread
	void onSwipeCancel();

	/**
	 * Called while the item is dragged around the screen
	 * @param translationX the horizontal translation of the item in px
	 */
	@UiThread
	void onSwipePosition(int translationX);

	/**
	 * Called when the item returns to its original position
	 */
	@UiThread
	void onSwipeReset();

	/**
	 * Called when the swipe ends to one side.
	 * @param direction the swipe direction
	 */
	@UiThread
	void onSwipeFinished(int direction);

	/**
	 * Called when the swipe handling is detached
	 */
	@UiThread
	void onSwipeDetach();
}
