package app.core.events;

import app.events.AppEventType;

// Maps AppEventType ordinals to the case labels used by switch statements over it.
public final class EventTypeSwitchMap {
    /**
     * Sized from values() so every ordinal is in range; unlisted constants stay 0.
     */
    public static final int[] $SwitchMap$app$events$AppEventType = new int[AppEventType.values().length];

    static {
        // Labels start at 1 because 0 means no matching case.
        $SwitchMap$app$events$AppEventType[AppEventType.EntityCreated.ordinal()] = 1;
        $SwitchMap$app$events$AppEventType[AppEventType.EntityUpdated.ordinal()] = 2;
        $SwitchMap$app$events$AppEventType[AppEventType.EntityDeleted.ordinal()] = 3;
    }
}
