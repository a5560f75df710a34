/*
 * Lists the app's event types and ties each one to the payload class its event carries, which
 * getPayloadClass reads back. Constants with no payload class store null, so callers must check
 * the result before using it.
 */
package app.events;

import app.permissions.event.PermissionsUpdatedEvent;
import board.card.event.BoardCardUpdatedEvent;
import board.event.BoardLoadedEvent;
import board.event.BoardUpdatedEvent;
import data.access.event.EntityDeletedEvent;
import data.access.event.ProjectEntityEvent;
import app.filters.saved.event.SavedFilterEvent;
import app.projects.timer.event.ProjectsTimerPausedEvent;
import app.projects.timer.event.ProjectsTimerPrefetchEvent;
import app.projects.timer.event.ProjectsTimerResumedEvent;
import app.status.event.StatusResetEvent;
import g.f.h.b.a.h0.events.TaskUpdatedEvent;
import g.f.h.b.a.h0.events.TasksUpdatedEvent;

public enum AppEventType {
    /**
     * Four constants share ProjectEntityEvent, so the payload class alone cannot tell
     * EntityCreated apart from EntityUpdated, ProjectArchived or ProjectStarred.
     */
    EntityCreated(ProjectEntityEvent.class),
    EntityUpdated(ProjectEntityEvent.class),
    EntityDeleted(EntityDeletedEvent.class),
    PermissionsUpdated(PermissionsUpdatedEvent.class),
    /**
     * Has no payload class, so getPayloadClass returns null here, as it does for
     * MyDayTasksPrefetched.
     */
    PeopleListUpdated(null),
    ProjectArchived(ProjectEntityEvent.class),
    ProjectStarred(ProjectEntityEvent.class),

    TaskCompleted(TaskUpdatedEvent.class),
    TaskArchived(TaskUpdatedEvent.class),
    TasksPrefetched(TasksUpdatedEvent.class),
    MyDayTasksPrefetched(null),

    BoardRefreshRequested(BoardUpdatedEvent.class),
    BoardLoaded(BoardLoadedEvent.class),
    BoardCardUpdated(BoardCardUpdatedEvent.class),

    StatusReset(StatusResetEvent.class),

    TimerPrefetch(ProjectsTimerPrefetchEvent.class),
    TimerResumed(ProjectsTimerResumedEvent.class),
    TimerPaused(ProjectsTimerPausedEvent.class),
    SavedFilterDeleted(SavedFilterEvent.class);

    /**
     * The constructor sets this once per constant, and it may be null.
     */
    private final Class<?> eventClass;

    AppEventType(Class<?> eventClass) {
        this.eventClass = eventClass;
    }

    public final Class<?> getPayloadClass() {
        return eventClass;
    }
}
