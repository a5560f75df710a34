/*
 * Binds a LinearLayout that holds two text views. The layout is exposed both as container and
 * through getRoot, and bind throws a NullPointerException naming whichever of the two text IDs it
 * finds missing first.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class DualTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  private DualTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView first, @NonNull TextView second) {
    this.rootView = rootView;
    this.container = container;
    this.first = first;
    this.second = second;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, so container and getRoot() return the same object. A root of
      // the wrong type fails this cast before any lookup.
      LinearLayout container = (LinearLayout) rootView;
      // first is looked up under text and second under text2. If only text2 is missing, the
      // message names text2.
      id = ResourceIdConstants.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = ResourceIdConstants.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      return new DualTextBinding(container, container, text, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
