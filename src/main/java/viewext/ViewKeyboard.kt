/*
 * Lets any View hide or show the soft keyboard through KeyboardUtils.
 */
package viewext

import android.view.View
import app.ui.util.KeyboardUtils

fun View.hideKeyboard() = KeyboardUtils.hideKeyboard(this)

fun View.showKeyboard() = KeyboardUtils.showKeyboard(this)
