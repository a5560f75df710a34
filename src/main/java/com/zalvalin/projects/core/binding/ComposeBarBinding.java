/*
 * Wraps an input bar whose root is a CardView. inflate builds it and passes it to bind, which
 * checks six child IDs in order and keeps the title, send button and input field. getRoot returns
 * the card. If any child is absent, bind throws a NullPointerException naming the first missing
 * ID.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zalvalin.projects.core.LayoutResourceConstants;
import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton;

public final class ComposeBarBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProjectsSendButton sendButton;

  @NonNull
  public final EditText input;

  /**
   * cardView, go, underline and undoClipboardLayout are required by bind but not stored. cardView
   * and rootView are the same object.
   */
  private ComposeBarBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageButton go, @NonNull TextView title, @NonNull ProjectsSendButton sendButton,
      @NonNull View underline, @NonNull EditText input,
      @NonNull CoordinatorLayout undoClipboardLayout) {
    this.rootView = rootView;
    this.title = title;
    this.sendButton = sendButton;
    this.input = input;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the view is added to it here
    // rather than by the inflater.
    View root = inflater.inflate(LayoutResourceConstants.compose_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException even when children are also missing.
      CardView cardView = (CardView) rootView;
      id = ResourceIdConstants.go;
      ImageButton go = rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = ResourceIdConstants.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIdConstants.sendButton;
      ProjectsSendButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = ResourceIdConstants.underline;
      View underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      id = ResourceIdConstants.input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = ResourceIdConstants.undoClipboardLayout;
      CoordinatorLayout undoClipboardLayout = rootView.findViewById(id);
      if (undoClipboardLayout == null) {
        break missingId;
      }

      // If only input is missing, id ends at ResourceIdConstants.input. The undoClipboardLayout
      // check never runs, and the message names input.
      return new ComposeBarBinding((CardView) rootView, cardView, go, title, sendButton, underline,
          input, undoClipboardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
