package commentcomposer

/**
 * A comment composer's send button and lifecycle, as its screen drives them.
 */
interface CommentComposer {
    fun startSendAnimation()
    fun setOnSendButtonAnimationCompletedListener(onAnimationComplete: () -> Unit)
    fun setSendButtonEnabled(isEnabled: Boolean)
    fun onPause()
    fun onResume()
}
