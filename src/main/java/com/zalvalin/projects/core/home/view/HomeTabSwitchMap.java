/*
 * Gives each HomeTab ordinal a case number from 1 to 5 in declaration order, filled once when the
 * class initialises.
 */
package com.zalvalin.projects.core.home.view;

import com.zalvalin.projects.core.home.HomeTab;

/**
 * Ordinal lookup table used by switches over {@link HomeTab}
 */
public final class HomeTabSwitchMap {

    /**
     * Sized from HomeTab.values().length, so every ordinal indexes in bounds. A slot with no
     * assignment below would read 0.
     */
    public static final int[] $SwitchMap$com$teamwork$projects$core$home$HomeTab = new int[HomeTab.values().length];

    static {
        // Example: PROJECTS, ordinal 1, gets case 2.
        $SwitchMap$com$teamwork$projects$core$home$HomeTab[HomeTab.GLOBAL_HOME.ordinal()] = 1;
        $SwitchMap$com$teamwork$projects$core$home$HomeTab[HomeTab.PROJECTS.ordinal()] = 2;
        $SwitchMap$com$teamwork$projects$core$home$HomeTab[HomeTab.CALENDAR.ordinal()] = 3;
        $SwitchMap$com$teamwork$projects$core$home$HomeTab[HomeTab.NOTIFICATIONS.ordinal()] = 4;
        $SwitchMap$com$teamwork$projects$core$home$HomeTab[HomeTab.STATUSES.ordinal()] = 5;
    }
}
