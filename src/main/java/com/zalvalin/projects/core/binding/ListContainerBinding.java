/*
 * Binds a ConstraintLayout that contains a title, a details row, an icon and a RecyclerView. It
 * checks four IDs in order and keeps all of these views except the icon. The first missing ID
 * raises a NullPointerException with its resource name.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvalin.projects.core.ResourceIdConstants;

public final class ListContainerBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final RecyclerView list;

  /**
   * icon is required by bind but not stored, so it cannot be reached through this object.
   */
  private ListContainerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull LinearLayout details, @NonNull ImageView icon, @NonNull RecyclerView list) {
    this.title = title;
    this.details = details;
    this.list = list;
  }

  @NonNull
  public static ListContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title comes from listTitle and the icon from listIcon, not from the shorter IDs.
      id = ResourceIdConstants.listTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIdConstants.details;
      LinearLayout details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = ResourceIdConstants.listIcon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIdConstants.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The cast runs only after all four views are found, so missing views are reported before a
      // wrong root type.
      return new ListContainerBinding((ConstraintLayout) rootView, title, details, icon, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
