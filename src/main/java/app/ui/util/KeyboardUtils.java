/*
 * Static helpers for views. They hide or show the soft keyboard through the context's
 * InputMethodManager, turn dp into whole pixels, and read the layout direction.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard and screen-metric helpers for views.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Hiding works through the window token, so any view in the window can be passed; when there
     * is no input method service, nothing happens.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = inputMethodManager(view);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard from the activity's window. */
    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity.getWindow().getDecorView());
    }

    /** Focuses the view and opens the keyboard for it. */
    public static void showKeyboard(View view) {
        // Focus comes first because the input method shows for the focused view; SHOW_IMPLICIT
        // asks for the keyboard but does not force it.
        view.requestFocus();
        InputMethodManager manager = inputMethodManager(view);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static int dpToPx(Resources resources, float dp) {
        // The result is rounded to the nearest pixel: 3dp at density 1.5 gives 4.5, which becomes
        // 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static boolean isRtl(Resources resources) {
        return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
