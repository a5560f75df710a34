/*
 * Binds a ConstraintLayout row holding a FrameLayout, a divider view, two ImageViews, a
 * RelativeLayout and a label. bind looks up all six children in sequence and builds the object
 * once every one is found. The root is kept for getRoot. A missing child raises a
 * NullPointerException whose message carries that child's resource name.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class MediaItemBinding {
  public final FrameLayout container;
  public final View divider;
  public final ImageView imageStart;
  public final ImageView imageEnd;
  public final TextView label;
  /**
   * Held so getRoot can hand callers the same view that bind received.
   */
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
  /**
   * The view passed in must be the ConstraintLayout root; the cast runs only after all six lookups
   * succeed, so a wrong root type fails with ClassCastException rather than the missing-view
   * message.
   */
  public static MediaItemBinding bind(View view) {
    // The id is reassigned before each lookup so the error below names the first missing child.
    int id = ResourceIdConstants.resourceIdSmallI0;
    FrameLayout containerView = view.findViewById(id);
    if (containerView != null) {
      id = ResourceIdConstants.resourceIdSmallD1;
      View divider = view.findViewById(id);
      if (divider != null) {
        id = ResourceIdConstants.resourceIdSmallF4;
        ImageView imageStart = view.findViewById(id);
        if (imageStart != null) {
          id = ResourceIdConstants.resourceIdSmallG4;
          ImageView imageEnd = view.findViewById(id);
          if (imageEnd != null) {
            id = ResourceIdConstants.resourceIdSmallJ4;
            // Unlike the other lookups this one casts explicitly; the view is tested for presence
            // and passed to the constructor.
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(id);
            if (relativeLayout != null) {
              id = ResourceIdConstants.resourceIdSmallR4;
              TextView label = view.findViewById(id);
              if (label != null) {
                return new MediaItemBinding((ConstraintLayout) view,containerView,divider,imageStart,imageEnd,relativeLayout,label);
              }
            }
          }
        }
      }
    }
    // Example: if the divider is missing, id holds the divider's id here and the message names it,
    // even though the container was found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
