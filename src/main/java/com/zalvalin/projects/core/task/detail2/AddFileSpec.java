/*
 * Holds the single task detail item for the add-file section, labelled with addFileTitle; the
 * private constructor allows no other instances.
 */
package com.zalvalin.projects.core.task.detail2;

import com.zalvalin.projects.core.StringIds;
import com.zalvalin.projects.core.task.item.TaskSection;

public final class AddFileSpec extends TaskDetailItem {
  public static final AddFileSpec INSTANCE;

  static {
    AddFileSpec spec = new AddFileSpec();
    INSTANCE = spec;
  }

  private AddFileSpec() {
    super(TaskSection.ADD_FILE, StringIds.addFileTitle);
  }
}
