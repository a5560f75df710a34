package creator

import android.view.View
import com.zalvalin.projects.core.R

/**
 * Binds a creator sheet's send button (the view R.id.send_button): a click asks the presenter to
 * send, and the presenter shows, hides and enables it. The button has no animation, so a listener
 * waiting for one runs at once.
 */
class CreatorViewDelegate : CreatorView {

    private var sendButton: View? = null

    fun initView(view: View, presenter: CreatorPresenter) {
        sendButton = view.findViewById<View>(R.id.send_button).apply {
            setOnClickListener { presenter.onSendClicked() }
        }
    }

    override fun onHideSendButton() {
        sendButton?.visibility = View.INVISIBLE
    }

    override fun onShowSendButton() {
        sendButton?.visibility = View.VISIBLE
    }

    override fun onResetSendButton() {
        onShowSendButton()
    }

    override fun setOnSendButtonAnimationCompletedListener(onAnimationComplete: () -> Unit) {
        onAnimationComplete()
    }

    override fun setSendButtonEnabled(isEnabled: Boolean) {
        sendButton?.isEnabled = isEnabled
    }
}
