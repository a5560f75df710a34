/*
 * Hands a view to the shared system-window-insets extension as a plain top-level function.
 */
package insets

import android.view.View
import views.applySystemWindowInsets

fun applyWindowInsets(view: View) = view.applySystemWindowInsets()
