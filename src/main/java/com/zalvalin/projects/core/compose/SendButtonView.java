/*
 * Send-button contract covering enabling, hiding and animating the button, a Kotlin callback for
 * when the animation completes, and inherited error actions.
 */
package com.zalvalin.projects.core.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import view.callback.ErrorActions;

public interface SendButtonView extends ErrorActions {
  void showSendAnimation();

  void setSendButtonEnabled(boolean isEnabled);

  void hideSendButton();

  void setOnSendButtonAnimationCompletedListener(Function0<Unit> listener);
}
