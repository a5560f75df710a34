/*
 * Holds two int tables for switch lookups, indexed by AppEventType ordinal and sized to the enum's
 * value count. Each table maps SavedFilterDeleted's slot to 1, and every other slot stays at the
 * default 0.
 */
package app.filter.saved;

import app.events.AppEventType;

final public class SavedFilterActionMap {

    // Ordinal lookup tables for switches over AppEventType
    public static final int[] $SwitchMap$app$events$AppEventType = new int[AppEventType.values().length];
    public static final int[] $SwitchMap$app$events$AppEventType$;

    static {
        AppEventType savedFilterDeleted = AppEventType.SavedFilterDeleted;
        $SwitchMap$app$events$AppEventType[savedFilterDeleted.ordinal()] = 1;
        $SwitchMap$app$events$AppEventType$ = new int[AppEventType.values().length];
        $SwitchMap$app$events$AppEventType$[savedFilterDeleted.ordinal()] = 1;
    }
}
