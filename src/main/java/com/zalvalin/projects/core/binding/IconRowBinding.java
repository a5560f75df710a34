/*
 * Binds a ConstraintLayout row of icons and buttons. It checks six IDs in order and keeps five of
 * the views as fields. Every lookup must succeed before the object is built; otherwise bind throws
 * a NullPointerException naming the first missing ID.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.AttachmentIconView;
import com.zalvalin.projects.core.common.view.android.views.IconWithBadgeView;
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton;

public final class IconRowBinding {
  @NonNull
  public final IconWithBadgeView primaryIcon;

  @NonNull
  public final AttachmentIconView attachmentIcon;

  @NonNull
  public final IconWithBadgeView secondaryIcon;

  @NonNull
  public final ProjectsSendButton sendButton;

  @NonNull
  public final ImageButton menuButton;

  /**
   * backButton and root are required by bind but not stored. rootView and root receive the same
   * object.
   */
  private IconRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull IconWithBadgeView primaryIcon, @NonNull AttachmentIconView attachmentIcon,
      @NonNull ConstraintLayout root, @NonNull IconWithBadgeView secondaryIcon,
      @NonNull ProjectsSendButton sendButton, @NonNull ImageButton menuButton) {
    this.primaryIcon = primaryIcon;
    this.attachmentIcon = attachmentIcon;
    this.secondaryIcon = secondaryIcon;
    this.sendButton = sendButton;
    this.menuButton = menuButton;
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // backButton is checked first, so a layout without it fails here even if every other view
      // exists.
      id = ResourceIdConstants.backButton;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIdConstants.primaryIcon;
      IconWithBadgeView primaryIcon = rootView.findViewById(id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = ResourceIdConstants.attachmentIcon;
      AttachmentIconView attachmentIcon = rootView.findViewById(id);
      if (attachmentIcon == null) {
        break missingId;
      }

      // The cast comes after three successful lookups. A root that is not a ConstraintLayout
      // throws ClassCastException only if backButton, primaryIcon and attachmentIcon were all
      // found.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = ResourceIdConstants.secondaryIcon;
      IconWithBadgeView secondaryIcon = rootView.findViewById(id);
      if (secondaryIcon == null) {
        break missingId;
      }

      // The send button is found under iconRowSendButton, not under the sendButton ID used by the
      // other bindings, so the layout must carry that ID.
      id = ResourceIdConstants.iconRowSendButton;
      ProjectsSendButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = ResourceIdConstants.menuButton;
      ImageButton menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      return new IconRowBinding(root, backButton, primaryIcon,
          attachmentIcon, root, secondaryIcon, sendButton, menuButton);
    }
    // For example, if only menuButton is absent, id ends at ResourceIdConstants.menuButton and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
