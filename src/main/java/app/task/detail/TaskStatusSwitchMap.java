package app.task.detail;

import app.events.AppEventType;

// Case indexes of app event types for switch statements.
public final class TaskStatusSwitchMap {
    /**
     * Sized by the enum's value count, so every ordinal is a valid index; entries left at 0 match
     * no case.
     */
    public static final int[] $SwitchMap$app$events$AppEventType = new int[AppEventType.values().length];

    static {
        // Only TaskCompleted maps to case 1, and ordinals are read when the class loads.
        $SwitchMap$app$events$AppEventType[AppEventType.TaskCompleted.ordinal()] = 1;
    }
}
