package views

import android.content.res.Configuration
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** Pads the view by the system bars, top and bottom, keeping its own padding. */
fun View.applySystemWindowInsets() {
    val top = paddingTop
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, top + bars.top, v.paddingRight, bottom + bars.bottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

fun isNightMode(fragment: Fragment): Boolean =
    fragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** Dark status bar icons when [light], for a light screen behind them. */
fun setLightStatusBar(fragment: Fragment, light: Boolean) {
    val window = fragment.requireActivity().window
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
}

/** Hands each focus change of the view to [onFocusChanged]. */
fun View.addFocusChangeListener(onFocusChanged: (Boolean) -> Unit) {
    onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
}

/** Words start with a capital letter, as in a name. */
fun EditText.prepareForCapitalizedInput() {
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
}

/** Drops the text watchers of the views, so that a view torn down reports no more text. */
fun removeTextWatchers(vararg views: TextView) {
    val field = TextView::class.java.getDeclaredField("mListeners").apply { isAccessible = true }
    views.forEach { (field.get(it) as? MutableList<*>)?.clear() }
}
