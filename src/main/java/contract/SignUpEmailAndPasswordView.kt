package contract

import android.view.View
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.R

/** The email and password step. */
interface SignUpEmailAndPasswordView {

    fun setEmail(email: String)
    fun setTitle(title: String)
    fun setPassword(password: String)
    fun showEmailError(show: Boolean)
    fun showPasswordError(show: Boolean)

    // The sign-up screen's names: an error text shows the error when it is not empty.

    fun setEmailError(error: String) = showEmailError(error.isNotEmpty())

    fun setPasswordError(error: String) = showPasswordError(error.isNotEmpty())

    /** While the step waits, its next button takes no taps. */
    fun setLoadingVisible(show: Boolean) {
        (this as Fragment).view?.findViewById<View>(R.id.next_button)?.isEnabled = !show
    }

    fun setProgressVisible(show: Boolean) = setLoadingVisible(show)
}
