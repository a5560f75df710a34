package app.permissions;

import app.events.AppEventType;

/**
 * Maps {@link AppEventType} ordinals to switch case indices.
 */
public final class PermissionsSwitchMap {
    /**
     * Sized to every AppEventType value. Each entry except PermissionsUpdated stays 0, which matches
     * no case.
     */
    public static final int[] $SwitchMap$app$event$EventType = new int[AppEventType.values().length];

    static {
        $SwitchMap$app$event$EventType[AppEventType.PermissionsUpdated.ordinal()] = 1;
    }
}
