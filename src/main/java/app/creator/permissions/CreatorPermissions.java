/*
 * Immutable record of five creation permissions (projects, tasks, time logging, events, messages),
 * fixed in the constructor and read through getters. Equality, hashing and the text form all cover
 * every flag, so two instances with the same five flags behave as the same value in sets and as
 * map keys. It also implements PageSource.
 */
package app.creator.permissions;

import app.core.paging.PageSource;

public final class CreatorPermissions implements PageSource {
  private final boolean canAddProjects;
  private final boolean canAddTasks;
  private final boolean canLogTime;
  private final boolean canAddEvents;
  private final boolean canAddMessages;

  public final boolean getCanAddEvents() {
    return this.canAddEvents;
  }

  public final boolean getCanAddMessages() {
    return this.canAddMessages;
  }

  public final boolean getCanAddProjects() {
    return this.canAddProjects;
  }

  public final boolean getCanAddTasks() {
    return this.canAddTasks;
  }

  public final boolean getCanLogTime() {
    return this.canLogTime;
  }

  public CreatorPermissions(boolean canAddProjects, boolean canAddTasks, boolean canLogTime, boolean canAddEvents, boolean canAddMessages) {
    this.canAddProjects = canAddProjects;
    this.canAddTasks = canAddTasks;
    this.canLogTime = canLogTime;
    this.canAddEvents = canAddEvents;
    this.canAddMessages = canAddMessages;
  }

  @Override
  public boolean equals(Object other) {
    // A reference to the same object is equal at once. Otherwise only another CreatorPermissions
    // whose five flags all match counts as equal, and null fails the instanceof test.
    if (this != other) {
      if (other instanceof CreatorPermissions) {
        CreatorPermissions that = (CreatorPermissions) other;
        if (this.canAddProjects == that.canAddProjects && this.canAddTasks == that.canAddTasks && this.canLogTime == that.canLogTime && this.canAddEvents == that.canAddEvents && this.canAddMessages == that.canAddMessages) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each flag becomes 0 or 1 and is folded in with multiplier 31. All true gives 1, 32, 993,
    // 30784, 954305, and all false gives 0, so equal objects hash alike.
    int result = this.canAddProjects ? 1 : 0;
    result = result * 31 + (this.canAddTasks ? 1 : 0);
    result = result * 31 + (this.canLogTime ? 1 : 0);
    result = result * 31 + (this.canAddEvents ? 1 : 0);
    result = result * 31 + (this.canAddMessages ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CreatorPermissions(canAddProjects=" + this.canAddProjects + ", canAddTasks=" + this.canAddTasks + ", canLogTime=" + this.canLogTime + ", canAddEvents=" + this.canAddEvents + ", canAddMessages=" + this.canAddMessages + ")";
  }
}
