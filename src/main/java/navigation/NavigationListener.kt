package navigation

import callbacks.Action
import errors.ErrorMessageView
import features.Feature

/** What a toolbar hands to the screen that hosts it: loading, errors, picked people and features. */
interface NavigationListener {
    fun showLoading()
    fun hideLoading()
    fun showError(errorMessageId: Int, actionStringId: Int)
    fun showErrorWithAction(errorMessageId: Int, actionStringId: Int, actionListener: Action)
    fun showErrorType(errorType: ErrorMessageView.ErrorType, errorMessageId: Int)
    fun showErrorMessageWithAction(errorMessage: String, actionStringId: Int, actionListener: Action)
    fun onPersonSelected(personId: Long)
    fun onRequestResult(requestCode: Int)
    fun openProjectFeature(requestCode: Int, projectId: Long, currentFeature: Feature)
}
