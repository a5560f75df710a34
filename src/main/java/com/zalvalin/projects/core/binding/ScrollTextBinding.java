/*
 * Binds a NestedScrollView that contains three text views. It checks their IDs in order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class ScrollTextBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView body;

  /**
   * root and rootView are the same object, and neither is stored.
   */
  private ScrollTextBinding(@NonNull NestedScrollView rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull NestedScrollView root, @NonNull TextView body) {
    this.title = title;
    this.subtitle = subtitle;
    this.body = body;
  }

  @NonNull
  public static ScrollTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title is looked up under heading and body under text, so these fields do not match their
      // IDs by name.
      id = ResourceIdConstants.heading;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIdConstants.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast sits after two lookups. A root that is not a NestedScrollView throws
      // ClassCastException only when heading and subtitle exist.
      NestedScrollView root = (NestedScrollView) rootView;
      id = ResourceIdConstants.text;
      TextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      // If heading and subtitle are found but text is not, id ends at ResourceIdConstants.text and
      // the message names it.
      return new ScrollTextBinding(root, title, subtitle, root, body);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
