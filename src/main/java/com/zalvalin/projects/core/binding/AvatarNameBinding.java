/*
 * Finds an avatar view and a text view inside a layout that is already inflated, and keeps them as
 * fields. Instances come only from bind, because the constructor is private.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.person.ProjectsAvatarView;

public final class AvatarNameBinding {
  @NonNull
  public final ProjectsAvatarView avatar;

  @NonNull
  public final TextView name;

  private AvatarNameBinding(@NonNull LinearLayout rootView, @NonNull ProjectsAvatarView avatar,
      @NonNull TextView name) {
    this.avatar = avatar;
    this.name = name;
  }

  @NonNull
  public static AvatarNameBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, the code breaks out of this block with id still holding that lookup's
    // resource, so the error names the view that was missing. For example, a missing text view
    // leaves id at ResourceIdConstants.text.
    missingId: {
      id = ResourceIdConstants.avatar;
      ProjectsAvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIdConstants.text;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast runs only after both views are found, so a missing child is reported before a
      // root that is not a LinearLayout can raise ClassCastException.
      return new AvatarNameBinding((LinearLayout) rootView, avatar, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
