package com.zalvalin.projects.core.subtasks.model;

public final class SystemTimeSource extends DraftSubtask {
  @Override
  public long getItemId() {
    return System.currentTimeMillis();
  }

  public SystemTimeSource() {
    // The draft row starts collapsed, as DraftSubtask's default.
    super(Long.MAX_VALUE, "", Long.MAX_VALUE, false);
  }
}
