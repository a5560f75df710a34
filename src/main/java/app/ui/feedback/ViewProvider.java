/*
 * Supplies a non-null ThemeHolder to whoever needs one.
 */
package app.ui.feedback;

import androidx.annotation.NonNull;

public interface ViewProvider {
	@NonNull
	ThemeHolder getProvider();
}
