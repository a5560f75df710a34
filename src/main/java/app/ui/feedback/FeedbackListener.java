package app.ui.feedback;

import androidx.annotation.AnyThread;
import androidx.annotation.UiThread;

/**
 * A listener for the duration and the dismissal of a feedback message.
 */
public interface FeedbackListener {
	/**
	 * Configure the duration.
	 */
	@AnyThread
	void setDuration(int duration);

	/**
	 * Called when the feedback is dismissed
	 */
	@UiThread
	void onDismissed();
}
