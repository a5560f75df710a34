package creator

/**
 * The send button of a creator sheet, as its presenter drives it.
 */
interface CreatorView {

    fun onHideSendButton()

    fun onShowSendButton()

    fun onResetSendButton()

    fun setOnSendButtonAnimationCompletedListener(onAnimationComplete: () -> Unit)

    fun setSendButtonEnabled(isEnabled: Boolean)
}
