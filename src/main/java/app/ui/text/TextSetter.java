package app.ui.text;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

/**
 * Sets text for an item by position, only on the UI thread.
 */
public interface TextSetter {
	/**
	 * Set a formatted text body at the specified position
	 */
	@UiThread
	void setTextAt(int position, @NonNull CharSequence chars);
}
