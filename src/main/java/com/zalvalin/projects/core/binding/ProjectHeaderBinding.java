/*
 * Binds a header screen rooted in a CoordinatorLayout, checking nine children that include an
 * avatar, a category view, a card, a toolbar and an app bar. bind walks the ids in a fixed order
 * and builds the object only when all nine are present. The first absent one produces a
 * NullPointerException naming it. Five of the nine are exposed as public fields.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.CircularImageView;
import com.zalvalin.projects.core.common.view.android.views.ProjectsCategoryView;

public final class ProjectHeaderBinding {
  public final CircularImageView avatarImage;
  public final ProjectsCategoryView categoryView;
  public final LinearLayout contentLayout;
  public final TextView titleText;
  public final CardView cardView;
  /**
   * Takes the root and every child bind found, in the same order as the lookups.
   */
  private ProjectHeaderBinding(
      CoordinatorLayout rootView,
      CircularImageView avatarImage,
      ProjectsCategoryView categoryView,
      LinearLayout contentLayout,
      TextView titleText,
      Barrier barrier,
      CardView cardView,
      ImageView iconImage,
      Toolbar toolbar,
      AppBarLayout appBarLayout) {
    this.avatarImage = avatarImage;
    this.categoryView = categoryView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.cardView = cardView;
  }
  /**
   * Each lookup calls findViewById on view, which searches view and its descendants, so a child
   * placed outside that subtree counts as missing. The Barrier lookup only confirms that the
   * helper exists in the layout.
   */
  public static ProjectHeaderBinding bind(View view) {
    int id = ResourceIdConstants.resourceIdSmallK4;
    CircularImageView avatarImage = view.findViewById(id);
    if (avatarImage != null) {
      id = ResourceIdConstants.resourceIdSmallL4;
      ProjectsCategoryView categoryView = view.findViewById(id);
      if (categoryView != null) {
        id = ResourceIdConstants.resourceIdSmallM4;
        LinearLayout contentLayout = view.findViewById(id);
        if (contentLayout != null) {
          id = ResourceIdConstants.resourceIdSmallP4;
          TextView titleText = view.findViewById(id);
          if (titleText != null) {
            id = ResourceIdConstants.resourceIdSmallQ4;
            Barrier barrier = view.findViewById(id);
            if (barrier != null) {
              id = ResourceIdConstants.resourceIdSmallS4;
              CardView cardView = view.findViewById(id);
              if (cardView != null) {
                id = ResourceIdConstants.resourceIdN4;
                ImageView iconImage = view.findViewById(id);
                if (iconImage != null) {
                  id = ResourceIdConstants.resourceIdL6;
                  Toolbar toolbar = view.findViewById(id);
                  if (toolbar != null) {
                    id = ResourceIdConstants.resourceIdM6;
                    AppBarLayout appBarLayout = view.findViewById(id);
                    // Reached only when the eight earlier lookups succeeded; the CoordinatorLayout
                    // cast on the next line throws ClassCastException if view is some other
                    // layout.
                    if (appBarLayout != null) {
                      return new ProjectHeaderBinding((CoordinatorLayout) view, avatarImage, categoryView, contentLayout, titleText,barrier,cardView,iconImage,toolbar,appBarLayout);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: with every view present except the toolbar, id holds the toolbar's id at this
    // point, and the message ends with that id's resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
