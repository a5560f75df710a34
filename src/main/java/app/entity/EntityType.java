/*
 * Lists entity kinds, each paired with a fixed display label that getLabel returns. Declaration
 * order sets each constant's ordinal(), so reordering constants changes any ordinal-based lookup.
 */
package app.entity;

public enum EntityType {
  TASK("Task"),
  TASK_LIST("Task List"),
  LIST_OF_TASKLISTS("List of Tasklists"),
  ALL_TASKS("All Tasks"),
  MY_TASKS("My Tasks"),
  MY_DAY("My Day"),
  TASK_CREATOR("Task Creator"),
  MILESTONE("Milestone"),
  MILESTONE_LIST("Milestone List"),
  EVENT("Event"),
  CALENDAR("Calendar"),
  MESSAGE("Message"),
  MESSAGE_LIST("Message List"),
  LINK_LIST("Link List"),
  LINK("Link"),
  PEOPLE_LIST("People List"),
  PERSON("Person"),
  ALL_PEOPLE("All People"),
  PROJECT_LIST("Project List"),
  PROJECT("Project"),
  PROJECT_ACTIVITY("Project Activity"),
  GLOBAL_ACTIVITY("Global Activity"),
  STATUSES("Statuses"),
  FILE("File"),
  FILE_LIST("File List"),
  NOTEBOOK("Notebook"),
  NOTEBOOK_LIST("Notebook List"),
  TIME_LOG_LIST("Time Log List"),
  SEARCH("Search");

  /**
   * Set once per constant, so the label for a given kind is constant, e.g. MY_DAY always yields
   * "My Day".
   */
  private final String label;

  private EntityType(String label) {
    this.label = label;
  }

  public final String getLabel() {
    return this.label;
  }
}
