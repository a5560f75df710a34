/*
 * Builds long or short toasts from a string resource or text, from any thread.
 */
package app.ui.feedback;

import android.widget.Toast;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

@AnyThread
public interface ToastHelper {
	Toast makeToast(@StringRes int message, boolean longLength);
	Toast makeToastText(@NonNull String message, boolean longLength);
}
