package app.myday.tasks;

import app.events.AppEventType;

// Maps AppEventType ordinals to switch case indices.
public final class MyDayTaskSwitchMap {
    /**
     * Sized to cover every event type; all entries except MyDayTasksPrefetched stay 0 and match no
     * case.
     */
    public static final int[] $SwitchMap$app$events$AppEventType = new int[AppEventType.values().length];

    static {
        $SwitchMap$app$events$AppEventType[AppEventType.MyDayTasksPrefetched.ordinal()] = 1;
    }
}
