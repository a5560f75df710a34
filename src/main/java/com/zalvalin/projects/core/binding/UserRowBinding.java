/*
 * Binds a LinearLayout row showing a user: an avatar, a name, a loading text view and a time text.
 * bind resolves the four children in that order and builds the object when all exist. Otherwise it
 * throws a NullPointerException naming the first missing id. The root stays reachable through
 * getRoot.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.ProjectsLoadingTextView;
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView;

public final class UserRowBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;
  public final ProjectsAvatarView avatar;
  public final TextView nameText;
  public final ProjectsLoadingTextView loadingText;
  public final TextView timeText;
  private UserRowBinding(LinearLayout rootView, ProjectsAvatarView avatar, TextView nameText,
      ProjectsLoadingTextView loadingText, TextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.loadingText = loadingText;
    this.timeText = timeText;
  }
  public LinearLayout getRoot() {
    return rootView;
  }
  /**
   * Example: a row whose loading view is absent fails on the third lookup, so id has moved past
   * the avatar and name ids and the message names the loading view's id. The cast to LinearLayout
   * runs only after all four are found.
   */
  public static UserRowBinding bind(View view) {
    int id = ResourceIdConstants.resourceIdSmallV;
    ProjectsAvatarView avatar = view.findViewById(id);
    if (avatar != null) {
      id = ResourceIdConstants.resourceIdA1;
      TextView nameText = view.findViewById(id);
      if (nameText != null) {
        id = ResourceIdConstants.resourceIdSmallT2;
        ProjectsLoadingTextView loadingText = view.findViewById(id);
        if (loadingText != null) {
          id = ResourceIdConstants.resourceIdSmallB7;
          TextView timeText = view.findViewById(id);
          if (timeText != null) {
            return new UserRowBinding((LinearLayout) view, avatar, nameText, loadingText, timeText);
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
