/*
 * Turns a filter name into a status string.
 */
package task.api.service;

public final class FilterMapper {
  /**
   * The four known names map to themselves, and "all" or any other string maps to the null
   * default. Matching is case-sensitive, so "Today" yields null.
   */
  public static final String toStatus(String filter) {
    // Checked first because a switch on a null String throws NullPointerException.
    if (filter == null) {
      return FilterDefaults.defaults.getLabel();
    }

    switch (filter) {
      case "today":
        return "today";

      case "upcoming":
        return "upcoming";

      case "overdue":
        return "overdue";

      case "completed":
        return "completed";

      case "all":
        return FilterDefaults.defaults.getLabel();

      default: {
        return FilterDefaults.defaults.getLabel();
      }
    }
  }
}
