package views

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads [view]'s bottom by the system bars' bottom inset whenever insets are applied; with
 * [consumeInsets] false, the insets go on to the other views.
 */
fun applyInsets(view: View, consumeInsets: Boolean) {
    val basePadding = view.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, basePadding + bottom)
        if (consumeInsets) WindowInsetsCompat.CONSUMED else insets
    }
}
