package com.zalvalin.projects.core.subtasks.model;

public final class SystemTimeSource extends DraftSubtask {
  @Override
  public long getId4() {
    return System.currentTimeMillis();
  }

  public SystemTimeSource() {
    // 8 selects the default for the boolean argument; null is the constructor marker.
    super(Long.MAX_VALUE, "", Long.MAX_VALUE, false, 8, null);
  }
}
