/*
 * Gives access to a row of three buttons. inflate builds the view tree and passes its root to
 * bind, so both ways in run the same checks. bind looks the buttons up in the order first, second,
 * third and throws a NullPointerException that names the first one it cannot find.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.LayoutResourceConstants;
import com.zalvalin.projects.core.ResourceIdConstants;

public final class ButtonRowBinding {
  @NonNull
  public final Button first;

  @NonNull
  public final Button second;

  @NonNull
  public final Button third;

  private ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull Button first,
      @NonNull Button second, @NonNull Button third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false lets the inflater build layout params for parent without
    // attaching the view, so the view is attached at most once, below. parent must be non-null
    // whenever attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(LayoutResourceConstants.button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIdConstants.first;
      Button first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = ResourceIdConstants.second;
      Button second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = ResourceIdConstants.third;
      Button third = rootView.findViewById(id);
      if (third == null) {
        break missingId;
      }

      return new ButtonRowBinding((LinearLayout) rootView, first, second, third);
    }
    // getResourceName returns the name in package:type/entry form. If first and second exist but
    // third does not, the message ends with the name behind ResourceIdConstants.third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
