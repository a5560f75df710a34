package app.permissions;

import app.event.EventType;

/**
 * Maps {@link EventType} ordinals to switch case indices.
 */
public final class PermissionsSwitchMap {
    /**
     * Sized to every EventType value. Each entry except PermissionsUpdated stays 0, which matches
     * no case.
     */
    public static final int[] $SwitchMap$app$event$EventType = new int[EventType.values().length];

    static {
        $SwitchMap$app$event$EventType[EventType.PermissionsUpdated.ordinal()] = 1;
    }
}
