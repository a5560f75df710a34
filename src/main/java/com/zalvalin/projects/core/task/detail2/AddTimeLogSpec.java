/*
 * Holds the single task detail item for the add-time-log section, labelled with addTimeLogTitle;
 * the private constructor allows no other instances.
 */
package com.zalvalin.projects.core.task.detail2;

import com.zalvalin.projects.core.StringIds;
import com.zalvalin.projects.core.task.item.TaskSection;

public final class AddTimeLogSpec extends TaskDetailItem {
  public static final AddTimeLogSpec INSTANCE;

  static {
    AddTimeLogSpec spec = new AddTimeLogSpec();
    INSTANCE = spec;
  }

  private AddTimeLogSpec() {
    super(TaskSection.ADD_TIME_LOG, StringIds.addTimeLogTitle);
  }
}
