/*
 * Inflates or binds a layout that contains a tab strip, a switch, frames, a calendar, two buttons
 * and an included time-picker section. It keeps only part of these in fields. bind resolves eight
 * IDs in a fixed order and stops at the first one that is absent, throwing a NullPointerException
 * with that resource's name. The included section is bound by handing its root view to
 * TimePickerBinding.bind, so that section's own checks run as part of this bind. getRoot returns
 * the same LinearLayout that bind received.
 */
package com.zalvalin.projects.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.tabs.TabLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zalvalin.projects.core.LayoutResourceConstants;
import com.zalvalin.projects.core.ResourceIdConstants;

public final class CalendarTabsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TimePickerBinding timePicker;

  /**
   * fixedFrame, calendar, fixedCancel, fixedSave and rootLayout are accepted but not stored. Their
   * only effect is that bind refuses a layout that lacks them. rootView and rootLayout receive the
   * same object.
   */
  private CalendarTabsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull FrameLayout fixedFrame, @NonNull MaterialCalendarView calendar,
      @NonNull SwitchCompat toggle, @NonNull Button fixedCancel, @NonNull Button fixedSave,
      @NonNull LinearLayout rootLayout, @NonNull TabLayout tabs,
      @NonNull TimePickerBinding timePicker) {
    this.rootView = rootView;
    this.frame = frame;
    this.toggle = toggle;
    this.tabs = tabs;
    this.timePicker = timePicker;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached and added to parent only on request. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutResourceConstants.calendar_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIdConstants.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIdConstants.fixed_frame;
      FrameLayout fixedFrame = rootView.findViewById(id);
      if (fixedFrame == null) {
        break missingId;
      }

      id = ResourceIdConstants.calendar;
      MaterialCalendarView calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = ResourceIdConstants.toggle;
      SwitchCompat toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIdConstants.fixed_cancel;
      Button fixedCancel = rootView.findViewById(id);
      if (fixedCancel == null) {
        break missingId;
      }

      id = ResourceIdConstants.fixed_save;
      Button fixedSave = rootView.findViewById(id);
      if (fixedSave == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout throws ClassCastException
      // only after the first six views are found, while a missing earlier view is reported as a
      // NullPointerException first.
      LinearLayout root = (LinearLayout) rootView;
      id = ResourceIdConstants.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = ResourceIdConstants.timePicker;
      // The section is fetched as a plain View because this code checks only that it exists.
      // TimePickerBinding.bind then resolves its children, and any exception from that call passes
      // out of this bind unchanged.
      View timePickerView = rootView.findViewById(id);
      if (timePickerView == null) {
        break missingId;
      }
      TimePickerBinding timePicker = TimePickerBinding.bind(timePickerView);

      return new CalendarTabsBinding(root, frame, fixedFrame, calendar, toggle, fixedCancel,
          fixedSave, root, tabs, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
