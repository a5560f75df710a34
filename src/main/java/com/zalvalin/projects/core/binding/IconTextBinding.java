/*
 * Finds four children of a ConstraintLayout root, namely a LinearLayout container, an icon
 * ImageView and two TextViews, and keeps the icon and texts as public fields. Lookups run in a
 * fixed order, and the first one that returns null ends the chain with a NullPointerException
 * naming that id.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class IconTextBinding {
  public final ImageView icon;
  public final TextView primaryText;
  public final TextView secondaryText;
  private IconTextBinding(ConstraintLayout rootView, LinearLayout container, ImageView icon,
      TextView primaryText, TextView secondaryText) {
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Nested checks let each lookup run only after the earlier ones succeed, so exactly one id is
   * reported on failure. The container must be present for bind to succeed.
   */
  public static IconTextBinding bind(View rootView) {
    int id = ResourceIdConstants.resourceIdX0;
    LinearLayout container = rootView.findViewById(id);
    if (container != null) {
      id = ResourceIdConstants.resourceIdY0;
        ImageView icon = rootView.findViewById(id);
      if (icon != null) {
        id = ResourceIdConstants.resourceIdZ0;
        TextView primaryText = rootView.findViewById(id);
        if (primaryText != null) {
          id = ResourceIdConstants.resourceIdSmallA1;
          TextView secondaryText = rootView.findViewById(id);
          if (secondaryText != null) {
            return new IconTextBinding((ConstraintLayout) rootView, container, icon,primaryText,secondaryText);
          }
        }
      }
    }
    // getResourceName turns the failing id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
