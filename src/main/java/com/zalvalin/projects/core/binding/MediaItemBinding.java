package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

/**
 * Holds the media item's views; getRoot returns the ConstraintLayout passed to bind. The
 * RelativeLayout is required by bind but is not kept.
 */
public final class MediaItemBinding {
  public final FrameLayout container;
  public final View divider;
  public final ImageView imageStart;
  public final ImageView imageEnd;
  public final TextView label;
  private final ConstraintLayout rootView;
  private MediaItemBinding(
      ConstraintLayout rootView,
      FrameLayout container,
      View divider,
      ImageView imageStart,
      ImageView imageEnd,
      RelativeLayout relativeLayout,
      TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.label = label;
  }
  public ConstraintLayout getRoot() {
    return rootView;
  }
  public static MediaItemBinding bind(View view) {
    // Despite its name, this variable holds a resource id, not a view. It is reassigned before
    // each lookup so the error below names the first missing child.
    int container = ResourceIdConstants.resourceIdSmallI0;
    FrameLayout containerView = view.findViewById(container);
    if (containerView != null) {
      container = ResourceIdConstants.resourceIdSmallD1;
      View divider = view.findViewById(container);
      if (divider != null) {
        container = ResourceIdConstants.resourceIdSmallF4;
        ImageView imageStart = view.findViewById(container);
        if (imageStart != null) {
          container = ResourceIdConstants.resourceIdSmallG4;
          ImageView imageEnd = view.findViewById(container);
          if (imageEnd != null) {
            container = ResourceIdConstants.resourceIdSmallJ4;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(container);
            if (relativeLayout != null) {
              container = ResourceIdConstants.resourceIdSmallR4;
              TextView label = view.findViewById(container);
              if (label != null) {
                // The root is cast to ConstraintLayout only after all six children are found; any
                // other root type throws ClassCastException here.
                return new MediaItemBinding((ConstraintLayout) view,containerView,divider,imageStart,imageEnd,relativeLayout,label);
              }
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(container);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
