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
   * The container is required but not stored; only the icon and both texts are kept. On failure,
   * the error names the first missing child in the order container, icon, primary, secondary.
   */
  public static IconTextBinding bind(View rootView) {
    int resourceIdX0 = ResourceIdConstants.resourceIdX0;
    LinearLayout container = rootView.findViewById(resourceIdX0);
    if (container != null) {
      resourceIdX0 = ResourceIdConstants.resourceIdY0;
        ImageView icon = rootView.findViewById(resourceIdX0);
      if (icon != null) {
        resourceIdX0 = ResourceIdConstants.resourceIdZ0;
        TextView primaryText = rootView.findViewById(resourceIdX0);
        if (primaryText != null) {
          resourceIdX0 = ResourceIdConstants.resourceIdSmallA1;
          TextView secondaryText = rootView.findViewById(resourceIdX0);
          if (secondaryText != null) {
            // The root is cast to ConstraintLayout only after all four children are found.
            return new IconTextBinding((ConstraintLayout) rootView, container, icon,primaryText,secondaryText);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(resourceIdX0);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
