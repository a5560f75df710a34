package app.task.board;

import app.events.AppEventType;

// Case indexes of app event types for switch statements.
public final class BoardStatusSwitchMap {
    /**
     * Sized by the enum's value count so any ordinal indexes it; unset entries stay 0 and match no
     * case.
     */
    public static final int[] $SwitchMap$app$events$AppEventType = new int[AppEventType.values().length];

    static {
        // Only TasksPrefetched maps to case 1.
        $SwitchMap$app$events$AppEventType[AppEventType.TasksPrefetched.ordinal()] = 1;
    }
}
