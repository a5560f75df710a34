package app.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.annotation.AnyRes;
import androidx.annotation.AttrRes;
import androidx.core.content.res.ResourcesCompat;

/**
 * Provide extra utilities to handle themes.
 */
public class ThemeUtils {
	/**
	 * Resolve an attribute and get the data.
	 * @param theme the theme to resolve attributes from
	 * @param attr the attribute id to resolve
	 * @return the data which corresponds to the attribute
	 */
	public static int resolveAttrData(Resources.Theme theme, @AttrRes int attr) {
		TypedValue value = new TypedValue();
		// Passing true follows references to the final value. If the attribute does not resolve,
		// data keeps the fresh TypedValue's 0.
		theme.resolveAttribute(attr, value, true);
		return value.data;
	}

	/**
	 * Resolve an attribute and get the data.
	 *
	 * @see #resolveAttrData(Resources.Theme, int)
	 * @return the data which corresponds to the attribute
	 */
	public static int resolveAttrValue(Resources.Theme theme, @AttrRes int res) {
		// Same result as resolveAttrData, kept as a separate entry point.
		return resolveAttrData(theme, res);
	}

	/**
	 * Loads a font defined by a resource attribute
	 * @see #resolveAttrResourceId(Resources.Theme, int)
	 */
	public static Typeface loadFontFromAttr(Context context, @AttrRes int attr) {
		// If the attribute is unset, resource is 0 and that 0 is passed on to getFont.
		int resource = resolveAttrResourceId(context.getTheme(), attr);
		return ResourcesCompat.getFont(context, resource);
	}

	/**
	 * Get the data of an attribute
	 * @param theme the theme to resolve attributes from
	 * @param resId the attribute id
	 * @return an attribute value
	 */
	public static int resolveAttrInt(Resources.Theme theme, @AttrRes int resId) {
		// Same result as resolveAttrData and resolveAttrValue.
		return resolveAttrData(theme, resId);
	}

	/**
	 * Get the resource id value of an attribute
	 * @param theme the theme to resolve attributes from
	 * @param resId the attribute id
	 * @return a resource id
	 */
	@AnyRes
	public static int resolveAttrResourceId(Resources.Theme theme, @AttrRes int resId) {
		TypedArray array = theme.obtainStyledAttributes(new int[]{resId});
		// Returns 0 when the attribute has no resource id.
		int res = array.getResourceId(0, 0);
		// The value is read before recycle, since the TypedArray must not be used afterwards.
		array.recycle();
		return res;
	}
}
