/*
 * Wraps an inflated row layout, giving typed access to its button and a NoScrollTextView found by
 * id under the root. The static inflate method creates the row from a layout resource and hands it
 * to bind. bind looks up each child in turn and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.ResourceIds2;
import com.zalvalin.projects.core.common.view.android.views.NoScrollTextView;

public final class ActionRowBinding {
  public final Button actionButton;
  public final NoScrollTextView messageText;
  private ActionRowBinding(ConstraintLayout rootView, Button actionButton,
      NoScrollTextView messageText) {
    this.actionButton = actionButton;
    this.messageText = messageText;
  }
  /**
   * Inflates with attachToParent false so the view is added at most once, by the explicit addView
   * below; parent must be non-null when attachToParent is true, or addView throws.
   */
  public static ActionRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.resourceIdb2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  /**
   * The root must be a ConstraintLayout, or the cast throws ClassCastException after both children
   * are found.
   */
  public static ActionRowBinding bind(View rootView) {
    int id = ResourceIdConstants.resourceIdSmallR5;
    Button actionButton = rootView.findViewById(id);
    if (actionButton != null) {
      id = ResourceIdConstants.resourceIdSmallO6;
      NoScrollTextView messageText = rootView.findViewById(id);
      if (messageText != null) {
        return new ActionRowBinding((ConstraintLayout) rootView, actionButton, messageText);
      }
    }
    // id still holds the id of whichever lookup returned null, for example the text id when the
    // button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
