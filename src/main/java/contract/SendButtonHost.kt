package contract

import results.ActivityResult

/** A sheet whose header button sends what the user entered, as its presenter drives it. */
interface SendButtonHost {
    fun stopLoading()

    fun finishWithResult(resultCode: Int, result: ActivityResult?)

    fun onSendSucceeded()

    fun onSendFailed()

    fun setOnSendButtonAnimationCompletedListener(onAnimationComplete: () -> Unit)

    fun setSendButtonEnabled(isEnabled: Boolean)
}
