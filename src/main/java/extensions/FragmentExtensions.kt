package extensions

import androidx.fragment.app.Fragment
import views.setLightStatusBar

object FragmentExtensions {

    /** Sets the status bar's icons for the screen: dark on a light screen when [lightStatusBar]. */
    fun configureWindow(fragment: Fragment, lightStatusBar: Boolean) = setLightStatusBar(fragment, lightStatusBar)
}
