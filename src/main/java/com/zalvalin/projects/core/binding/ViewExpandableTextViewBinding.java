/*
 * Turns the expandable text layout into a binding whose two fields are found by id under a
 * LinearLayout root. bind looks up the button before the text, so a layout lacking both reports
 * the button's id; on success both fields are non-null.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvalin.projects.core.R;

/**
 * View binding of layout/view_expandable_text_view: the text and the button that expands or
 * collapses it.
 */
public final class ViewExpandableTextViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button switchCollapseStateButton;

  @NonNull
  public final TextView text;

  private ViewExpandableTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button switchCollapseStateButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.switchCollapseStateButton = switchCollapseStateButton;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching; a true attachToParent then
    // adds the root to parent, which must not be null.
    View root = inflater.inflate(R.layout.view_expandable_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandableTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_collapse_state_button;
      Button switchCollapseStateButton = rootView.findViewById(id);
      if (switchCollapseStateButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Only a LinearLayout root survives this cast.
      return new ViewExpandableTextViewBinding((LinearLayout) rootView, switchCollapseStateButton, text);
    }
    // id here is the one whose lookup failed; getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
