/*
 * Binds a task list item whose root is a FrameLayout. It checks thirteen IDs in a fixed order and
 * keeps ten child views plus the root for getRoot. Several fields differ from the IDs they come
 * from: dates from item_dates, divider from end_divider, icon from end_icon, checkMark from
 * end_icon_check_mark, tagFrame from end_icon_frame, tags from end_icon_text and counter from
 * end_icon_counter. Any absent ID stops binding with a NullPointerException that names the first
 * one missing.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.checkmark.CheckMarkButton;
import com.zalvalin.projects.core.common.view.task.TaskDatesView;
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout;

public final class TaskItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TaskDatesView dates;

  @NonNull
  public final TextView status;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CheckMarkButton checkMark;

  @NonNull
  public final FrameLayout tagFrame;

  @NonNull
  public final TagGroupLayout tags;

  @NonNull
  public final TextView counter;

  /**
   * root, guideline and metaLayout are required by bind but not stored. guideline receives the
   * view found under filter_item_background.
   */
  private TaskItemBinding(@NonNull FrameLayout rootView, @NonNull View root,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TaskDatesView dates,
      @NonNull View guideline, @NonNull TextView status, @NonNull View divider,
      @NonNull ImageView icon, @NonNull LinearLayout metaLayout, @NonNull CheckMarkButton checkMark,
      @NonNull FrameLayout tagFrame, @NonNull TagGroupLayout tags, @NonNull TextView counter) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.dates = dates;
    this.status = status;
    this.divider = divider;
    this.icon = icon;
    this.checkMark = checkMark;
    this.tagFrame = tagFrame;
    this.tags = tags;
    this.counter = counter;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIdConstants.item_root;
      View item_root = rootView.findViewById(id);
      if (item_root == null) {
        break missingId;
      }

      id = ResourceIdConstants.item_title;
      TextView item_title = rootView.findViewById(id);
      if (item_title == null) {
        break missingId;
      }

      id = ResourceIdConstants.item_subtitle;
      TextView item_subtitle = rootView.findViewById(id);
      if (item_subtitle == null) {
        break missingId;
      }

      id = ResourceIdConstants.item_dates;
      TaskDatesView task_dates = rootView.findViewById(id);
      if (task_dates == null) {
        break missingId;
      }

      // This view is never kept in a field, but a layout that lacks it still makes bind throw.
      id = ResourceIdConstants.filter_item_background;
      View filter_item_background = rootView.findViewById(id);
      if (filter_item_background == null) {
        break missingId;
      }

      id = ResourceIdConstants.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = ResourceIdConstants.end_divider;
      View end_divider = rootView.findViewById(id);
      if (end_divider == null) {
        break missingId;
      }

      id = ResourceIdConstants.end_icon;
      ImageView end_icon = rootView.findViewById(id);
      if (end_icon == null) {
        break missingId;
      }

      // findViewById returns whatever type the variable asks for. If the view under meta exists
      // but is not a LinearLayout, the assignment throws ClassCastException instead of reaching
      // the null check.
      id = ResourceIdConstants.meta;
      LinearLayout meta = rootView.findViewById(id);
      if (meta == null) {
        break missingId;
      }

      id = ResourceIdConstants.end_icon_check_mark;
      CheckMarkButton end_icon_check_mark = rootView.findViewById(id);
      if (end_icon_check_mark == null) {
        break missingId;
      }

      id = ResourceIdConstants.end_icon_frame;
      FrameLayout end_icon_frame = rootView.findViewById(id);
      if (end_icon_frame == null) {
        break missingId;
      }

      // The view under end_icon_text must be a TagGroupLayout, and it ends up in the tags field.
      id = ResourceIdConstants.end_icon_text;
      TagGroupLayout end_icon_text = rootView.findViewById(id);
      if (end_icon_text == null) {
        break missingId;
      }

      id = ResourceIdConstants.end_icon_counter;
      TextView end_icon_counter = rootView.findViewById(id);
      if (end_icon_counter == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all thirteen lookups succeed, so a missing view is
      // always reported before a wrong root type.
      return new TaskItemBinding((FrameLayout) rootView, item_root, item_title, item_subtitle,
          task_dates, filter_item_background, status, end_divider, end_icon, meta,
          end_icon_check_mark, end_icon_frame, end_icon_text, end_icon_counter);
    }
    // For example, if the first nine views are found but end_icon_check_mark is not, id ends at
    // ResourceIdConstants.end_icon_check_mark and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
