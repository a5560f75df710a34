/*
 * Binds a FrameLayout that contains an included header section and a content view. The header is
 * handed to AvatarRowBinding.bind before content is checked, and a missing ID raises a
 * NullPointerException with its resource name.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class FrameWithIncludeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarRowBinding header;

  @NonNull
  public final View content;

  private FrameWithIncludeBinding(@NonNull FrameLayout rootView, @NonNull AvatarRowBinding header,
      @NonNull View content) {
    this.rootView = rootView;
    this.header = header;
    this.content = content;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameWithIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIdConstants.headerLayout;
      // The header's root is found under headerLayout and then bound by AvatarRowBinding.bind. Any
      // exception from that call passes out of this bind, so content is never checked in that
      // case.
      View headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      AvatarRowBinding header = AvatarRowBinding.bind(headerLayout);

      id = ResourceIdConstants.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, so a missing child is reported before a wrong root
      // type.
      return new FrameWithIncludeBinding((FrameLayout) rootView, header, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
