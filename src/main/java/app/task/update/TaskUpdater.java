/*
 * Per-field update operations for a task addressed by id, plus static helpers that call each
 * operation. Each helper substitutes -1 for the task id when the mask's lowest bit is set. The
 * helpers take the target updater explicitly and forward the other arguments unchanged.
 */
package app.task.update;

import java.util.Date;
import java.util.List;

public interface TaskUpdater extends TaskCompletionSetter {
    void setDescription(long taskId, CharSequence description);

    /**
     * Start date, due date and time zone id arrive in one call, so they are updated together.
     */
    void setStartDueDates(long taskId, Date startDate, Date dueDate, String timeZoneId);

    void setAssignees(long taskId, List<Long> assigneeIds);

    /**
     * The only setter that returns a value; the meaning of the boolean is set by the
     * implementation.
     */
    boolean setTags(long taskId, List<Long> tagIds);

    void setTitle(long id, CharSequence title);

    void setBoardColumn(long taskId, long columnId);

    void setPriority(long taskId, String priority);

    void setPeopleToNotifyIds(long taskId, List<Long> peopleToNotifyIds);

    void setPeopleInPrivacyIds(long taskId, List<Long> peopleInPrivacyIds);

    // Default-argument helpers: bit 1 of the mask replaces the task id with -1.
    public static final class TaskUpdaterDefaults {
        /**
         * Only the lowest mask bit is tested: mask 1 or 3 sends -1, while mask 0 or 2 keeps
         * taskId. For example, taskId 57 with mask 1 calls setAssignees(-1, list). The raw List is
         * passed on as given.
         */
        public static void setAssignees(TaskUpdater taskUpdater, long taskId, List list, int mask, Object handler) {
            // A non-null handler never reaches the updater; it throws
            // UnsupportedOperationException naming the method instead.
            if (handler == null) {
                taskUpdater.setAssignees((mask & 1) != 0 ? -1L : taskId, list);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setAssignees");
            }
        }

        /**
         * columnId is never defaulted: setBoardColumn(u, 7, 3, 1, null) calls u.setBoardColumn(-1,
         * 3).
         */
        public static void setBoardColumn(TaskUpdater taskUpdater, long taskId, long columnId, int mask, Object handler) {
            if (handler == null) {
                taskUpdater.setBoardColumn((mask & 1) != 0 ? -1L : taskId, columnId);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setBoardColumn");
            }
        }

        /**
         * Same mask and handler rule; the description, null included, is passed through unchanged.
         */
        public static void setDescription(TaskUpdater taskUpdater, long taskId, CharSequence description, int mask, Object handler) {
            if (handler == null) {
                taskUpdater.setDescription((mask & 1) != 0 ? -1L : taskId, description);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setDescription");
            }
        }

        /**
         * Same rule; the privacy id list is forwarded as a raw List.
         */
        public static void setPeopleInPrivacyIds(TaskUpdater taskUpdater, long taskId, List list, int mask, Object handler) {
            if (handler == null) {
                taskUpdater.setPeopleInPrivacyIds((mask & 1) != 0 ? -1L : taskId, list);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPeopleInPrivacyIds");
            }
        }

        /**
         * Same rule; the notify id list is forwarded as a raw List.
         */
        public static void setPeopleToNotifyIds(TaskUpdater taskUpdater, long taskId, List list, int mask, Object handler) {
            if (handler == null) {
                taskUpdater.setPeopleToNotifyIds((mask & 1) != 0 ? -1L : taskId, list);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPeopleToNotifyIds");
            }
        }

        /**
         * Same rule; the priority string is forwarded unchanged.
         */
        public static void setPriority(TaskUpdater taskUpdater, long taskId, String priority, int mask, Object handler) {
            if (handler == null) {
                taskUpdater.setPriority((mask & 1) != 0 ? -1L : taskId, priority);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPriority");
            }
        }

        /**
         * Only the task id is defaulted; startDate, dueDate and timeZoneId are passed through as
         * given, null included.
         */
        public static void setStartDueDates(TaskUpdater taskUpdater, long taskId, Date startDate, Date dueDate, String timeZoneId, int mask, Object handler) {
            if (handler == null) {
                taskUpdater.setStartDueDates((mask & 1) != 0 ? -1L : taskId, startDate, dueDate, timeZoneId);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setStartDueDates");
            }
        }

        /**
         * Unlike the void helpers, this one returns the updater's setTags result. The throw
         * follows the if, so it runs only for a non-null handler.
         */
        public static boolean setTags(TaskUpdater taskUpdater, long taskId, List list, int mask, Object handler) {
            if (handler == null) {
                return taskUpdater.setTags((mask & 1) != 0 ? -1L : taskId, list);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setTags");
        }

        /**
         * Same rule; the title is forwarded unchanged.
         */
        public static void setTitle(TaskUpdater taskUpdater, long taskId, CharSequence title, int mask, Object handler) {
            if (handler == null) {
                taskUpdater.setTitle((mask & 1) != 0 ? -1L : taskId, title);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setTitle");
            }
        }
    }
}
