/*
 * Callbacks for the activate and resend actions, plus inherited message listening.
 */
package com.zalvalin.projects.core.account.activation;

import com.zalvalin.projects.core.common.view.message.MessageListener;

public interface ActivationView extends MessageListener {
  void onActivateClicked();

  void onResendClicked();
}
