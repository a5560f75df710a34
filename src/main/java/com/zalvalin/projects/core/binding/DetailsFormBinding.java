/*
 * Binds a form whose root is a ConstraintLayout, in a view tree the caller has already inflated.
 * It resolves eight IDs in order and keeps seven views, one of them a nested ScannerButtonBinding
 * for an included header section. The header is bound first, so any failure inside it comes out
 * before the other lookups run. The first missing ID in this form ends binding with a
 * NullPointerException that carries its resource name.
 */
package com.zalvalin.projects.core.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvalin.projects.core.ResourceIdConstants;
import com.zalvalin.projects.core.common.view.android.views.MultiLevelPathLayout;
import com.zalvalin.projects.core.common.view.person.PeopleListSummaryLayout;
import com.zalvalin.projects.core.common.view.task.TaskDatesView;
import com.zalvalin.projects.core.tag.group.view.TagGroupLayout;

public final class DetailsFormBinding {
  @NonNull
  public final ScannerButtonBinding header;

  @NonNull
  public final PeopleListSummaryLayout peopleSummary;

  @NonNull
  public final MultiLevelPathLayout multiLevelPath;

  @NonNull
  public final TaskDatesView taskDates;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final TagGroupLayout tagGroup;

  @NonNull
  public final EditText descriptionInput;

  /**
   * taskDatesBarrier and root are accepted but not kept, so the barrier matters only as a required
   * lookup. rootView and root are the same object.
   */
  private DetailsFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScannerButtonBinding header, @NonNull PeopleListSummaryLayout peopleSummary,
      @NonNull Barrier taskDatesBarrier, @NonNull MultiLevelPathLayout multiLevelPath,
      @NonNull TaskDatesView taskDates, @NonNull EditText titleInput, @NonNull ConstraintLayout root,
      @NonNull TagGroupLayout tagGroup, @NonNull EditText descriptionInput) {
    this.header = header;
    this.peopleSummary = peopleSummary;
    this.multiLevelPath = multiLevelPath;
    this.taskDates = taskDates;
    this.titleInput = titleInput;
    this.tagGroup = tagGroup;
    this.descriptionInput = descriptionInput;
  }

  @NonNull
  public static DetailsFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIdConstants.scannerButtonLayout;
      // The header section is found under scannerButtonLayout and bound by
      // ScannerButtonBinding.bind. Any exception from that call passes out of this bind unchanged.
      View headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      ScannerButtonBinding header = ScannerButtonBinding.bind(headerLayout);

      id = ResourceIdConstants.peopleSummary;
      PeopleListSummaryLayout peopleSummary = rootView.findViewById(id);
      if (peopleSummary == null) {
        break missingId;
      }

      // The barrier is never stored, but a layout without it still makes bind throw.
      id = ResourceIdConstants.task_dates_barrier;
      Barrier taskDatesBarrier = rootView.findViewById(id);
      if (taskDatesBarrier == null) {
        break missingId;
      }

      id = ResourceIdConstants.multi_level_path;
      MultiLevelPathLayout multiLevelPath = rootView.findViewById(id);
      if (multiLevelPath == null) {
        break missingId;
      }

      id = ResourceIdConstants.task_dates;
      TaskDatesView taskDates = rootView.findViewById(id);
      if (taskDates == null) {
        break missingId;
      }

      id = ResourceIdConstants.titleInput;
      EditText titleInput = rootView.findViewById(id);
      if (titleInput == null) {
        break missingId;
      }

      // The cast runs after six successful lookups. A root that is not a ConstraintLayout
      // therefore raises ClassCastException only when those six views all exist.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = ResourceIdConstants.tagGroup;
      TagGroupLayout tagGroup = rootView.findViewById(id);
      if (tagGroup == null) {
        break missingId;
      }

      id = ResourceIdConstants.descriptionInput;
      EditText descriptionInput = rootView.findViewById(id);
      if (descriptionInput == null) {
        break missingId;
      }

      return new DetailsFormBinding(root, header, peopleSummary,
          taskDatesBarrier, multiLevelPath, taskDates, titleInput, root, tagGroup, descriptionInput);
    }
    // For example, if titleInput is absent, id ends at ResourceIdConstants.titleInput and the tag
    // group and description lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
