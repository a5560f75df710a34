package com.zalvalin.projects.core.task.detail.items.util;

import com.zalvalin.projects.core.subtasks.model.DraftSubtask;
import com.zalvalin.projects.core.subtasks.model.Subtask;

public final class EditorHelper {
  /**
   * Only a DraftSubtask is changed. Any other subtask, and null, pass through untouched.
   */
  public static final void dismiss(Subtask subtask) {
    hideCompletely(subtask);
  }

  private static final void hideCompletely(Subtask subtask) {
    if (subtask instanceof DraftSubtask)
      ((DraftSubtask)subtask).setDraft(false);
  }
}
