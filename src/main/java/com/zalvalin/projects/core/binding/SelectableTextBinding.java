/*
 * Binds a TextSelectionConstraintLayout that holds an icon and a text view. getRoot returns the
 * typed root, and a missing child raises a NullPointerException naming the first absent ID.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.TextSelectionConstraintLayout;

public final class SelectableTextBinding {
  @NonNull
  private final TextSelectionConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private SelectableTextBinding(@NonNull TextSelectionConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public TextSelectionConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked before the text. If both are missing, the message names icon.
      id = ResourceIdConstants.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIdConstants.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a
      // TextSelectionConstraintLayout then fails with ClassCastException rather than the
      // missing-view error.
      return new SelectableTextBinding((TextSelectionConstraintLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
