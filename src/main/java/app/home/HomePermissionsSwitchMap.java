package app.home;

import app.events.AppEventType;

public final class HomePermissionsSwitchMap {

    // Ordinal lookup table for switches over AppEventType
    public static final int[] $SwitchMap$app$events$AppEventType = new int[AppEventType.values().length];

    static {
        // Only PermissionsUpdated maps to 1; all other events stay 0.
        $SwitchMap$app$events$AppEventType[AppEventType.PermissionsUpdated.ordinal()] = 1;
    }
}
