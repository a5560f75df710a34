package app.home.global;

import app.events.AppEventType;

final public class TaskStatsSwitchMap {

    // Ordinal lookup table for switches over AppEventType
    public static final int[] $SwitchMap$app$events$AppEventType = new int[AppEventType.values().length];

    static {
        // Only PermissionsUpdated maps to 1; every other event stays 0.
        $SwitchMap$app$events$AppEventType[AppEventType.PermissionsUpdated.ordinal()] = 1;
    }
}
