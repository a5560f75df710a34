/*
 * Sets a TextView's text and visibility together, using GONE when there is nothing to show.
 */
package app.ui.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class ViewVisibility {
	public static int setTextResOrHide(@NonNull TextView view, @StringRes int textId) {
		// A resource id of 0 means no text, so the view is hidden and setText is skipped.
		boolean hide = textId == 0;
		view.setVisibility(hide ? View.GONE : View.VISIBLE);

		if (!hide) {
			view.setText(textId);
		}

		// Returns the visibility just set, VISIBLE or GONE, so the caller can react to it.
		return view.getVisibility();
	}

	public static int setTextOrHide(@NonNull TextView view, CharSequence text) {
		boolean hide = TextUtils.isEmpty(text);
		view.setVisibility(hide ? View.GONE : View.VISIBLE);

		if (!hide) {
			view.setText(text);
		}

		return view.getVisibility();
	}

	public static void setVisible(@NonNull View view, boolean isVisible) {
		view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}
}
