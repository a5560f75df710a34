/*
 * Base presenter for a text input screen with a send button. On view creation it fills the field
 * from the text argument. Each send passes through canSend, disables the button, optionally arms
 * an animation listener with haptic feedback, then hands the text to the subclass's doSend.
 * Subclasses tune this through canSend and shouldAnimateSend, both true by default.
 */
package com.zalvalin.projects.core.drafts.editor;

import com.zalvalin.projects.core.editor2.InputPresenter;
import com.zalvalin.projects.core.editor2.InputTextView;
import com.zalvalin.projects.core.formatting.ScreenPresenter;
import com.zalvalin.projects.core.util.HapticFeedbackController;
import com.zalvalin.projects.core.util.HapticType;
import kotlin.Unit;

public abstract class InputBasePresenter extends ScreenPresenter<InputTextView>
    implements InputPresenter {

    protected final HapticFeedbackController hapticFeedbackManager;

    protected InputBasePresenter(HapticFeedbackController hapticFeedbackManager) {
        this.hapticFeedbackManager = hapticFeedbackManager;
    }
    @Override
    public void setSendButtonText(CharSequence text) {
        // Enables the send button only when canSend accepts the text; with the default it is
        // always enabled.
        getView().setSendButtonEnabled(canSend(text));
    }

    @Override
    public void onViewCreated(InputTextView view) {
        super.onViewCreated(view);
        restoreText();
    }

    @Override
    public void sendText(CharSequence text) {
        sendMessage(text);
    }

    protected Long getEntityIdArg() {
        return getLongArgument("arg_entity_id");
    }

    protected CharSequence getTextArg() {
        return getArgumentsSafely().getCharSequence("arg_text");
    }

    protected void sendMessage(CharSequence text) {
        if (!canSend(text)) {
            return;
        }
        // The button is disabled before doSend runs, so the subclass's send work starts with the
        // button already off.
        getView().setSendButtonEnabled(false);
        if (shouldAnimateSend()) {
            getView().setOnSendButtonAnimationCompletedListener(() -> onSendAnimationCompleted());
            hapticFeedbackManager.perform(HapticType.ACTION_START);
        }
        doSend(text);
    }

    /**
     * Returns Unit because the listener is a Kotlin function type; its effect is calling onRetry
     * on the view.
     */
    private Unit onSendAnimationCompleted() {
        getView().onRetry();
        return Unit.INSTANCE;
    }

    protected abstract void doSend(CharSequence text);

    protected boolean shouldAnimateSend() {
        return true;
    }

    protected boolean canSend(CharSequence text) {
        return true;
    }

    protected void restoreText() {
        applyText(getTextArg());
    }

    protected void applyText(CharSequence text) {
        // Null text is replaced by an empty string, so a null text argument clears the field.
        getView().setText(text == null ? "" : text);
    }
}
