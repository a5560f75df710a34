package contracts

import android.view.View
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.R

/** The name and company step. */
interface SignUpNameAndCompanyView {

    fun setName(name: String)
    fun setCompanyName(companyName: String)
    fun showNameError(show: Boolean)
    fun showCompanyNameError(show: Boolean)

    // The sign-up screen's names: an error text shows the error when it is not empty.

    fun setNameField(name: String) = setName(name)

    fun setCompanyNameError(error: String) = showCompanyNameError(error.isNotEmpty())

    fun setNextVisible(show: Boolean) {
        (this as Fragment).view?.findViewById<View>(R.id.continue_button)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setProgressBarVisible(show: Boolean) {
        (this as Fragment).view?.findViewById<View>(R.id.continue_button)?.isEnabled = !show
    }
}
