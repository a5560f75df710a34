package app.ui.feedback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.material.snackbar.BaseTransientBottomBar.Duration;
import com.google.android.material.snackbar.Snackbar;

/**
 * Builds feedback snackbars. The make methods return the Snackbar to the caller, while showMessage
 * returns nothing.
 */
public interface SnackbarHelper {

	void showMessage(String message, int duration);

	Snackbar makeSnackbar(@NonNull String message, @Duration int duration);

	/**
	 * Makes snackbar with one action button.
	 *
	 * @param message message text
	 * @param action action text, appears on button
	 * @param duration {@link Snackbar#LENGTH_LONG}, {@link Snackbar#LENGTH_SHORT} or {@link Snackbar#LENGTH_INDEFINITE} or custom duration in milliseconds
	 * @param listener on button click listener
	 */
	Snackbar makeSnackbarWithActionText(@NonNull String message,
										@Duration int duration,
										@NonNull String action,
										@Nullable View.OnClickListener listener);

	/**
	 * Makes simplest snackbar which contains only simple text message.
	 *
	 * @param message message string resource id
	 * @param duration {@link Snackbar#LENGTH_LONG}, {@link Snackbar#LENGTH_SHORT} or {@link Snackbar#LENGTH_INDEFINITE} or custom duration in milliseconds
	 */
	Snackbar makeSnackbarFromRes(@StringRes int message, @Duration int duration);


	/**
	 * Make snackbar with action and specified duration.
	 *
	 * @param resMessage message string resource id
	 * @param resAction  action string resource id
	 * @param duration   message duration, {@link Snackbar#LENGTH_LONG} or {@link Snackbar#LENGTH_SHORT}
	 * @param listener   action listener
	 */
	Snackbar makeSnackbarWithClick(@StringRes int resMessage,
								   @StringRes int resAction,
								   @Duration int duration,
								   View.OnClickListener listener);

	void dismissSnackbar(@NonNull String message, @Duration int duration);
}
