/*
 * Turns a color string into a color int, adding a missing leading '#', so "ff0000" becomes
 * "#ff0000"; it returns null for empty input, and logs and returns null for unparsable input.
 */
package app.ui.util;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.log.Logger;

public class ColorParser {
	@Nullable
	public static Integer parseColor(@Nullable String s) {
		if (TextUtils.isEmpty(s)) {
			return null;
		}

		if (s.charAt(0) != '#') {
			s = new StringBuilder(s).insert(0, '#').toString();
		}

		try {
			return Color.parseColor(s);
		} catch (Exception e) {
			Logger.error(e, "Error when parsing color %s", s);
		}

		return null;
	}
}
