package projectupdate

import android.os.Parcelable

/** The project update sheet as its presenter drives it. */
interface ProjectUpdateView {
    fun hideLoading()

    fun onUpdateStarted()

    fun onUpdateCancelled()

    fun onSendSuccess()

    fun closeSheet()

    fun setOnSendButtonAnimationCompletedListener(onAnimationComplete: () -> Unit)

    fun setSendButtonEnabled(isEnabled: Boolean)

    fun setResult(resultCode: Int, result: Parcelable?)
}
