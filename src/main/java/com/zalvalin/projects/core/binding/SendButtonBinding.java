/*
 * Binds a ConstraintLayout that holds a send button. It keeps only the button and throws a
 * NullPointerException naming the ID if the button is absent.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton;

public final class SendButtonBinding {
  @NonNull
  public final ProjectsSendButton sendButton;

  private SendButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull ProjectsSendButton sendButton) {
    this.sendButton = sendButton;
  }

  @NonNull
  public static SendButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong type throws ClassCastException
      // even when the button is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = ResourceIdConstants.sendButton;
      ProjectsSendButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // The same root is passed twice, and the constructor stores neither copy.
      return new SendButtonBinding(root, root, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
