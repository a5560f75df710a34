package com.zalvalin.projects.core.milestone.badge;

/**
 * Ordinal lookup tables used by switches over {@link DueTaskFilter}
 */
public final class DueFilterSwitchMap {

    /**
     * Indexed by DueTaskFilter ordinal and sized to the enum. UPCOMING through COMPLETED map to 1
     * through 4, and any unlisted constant stays 0.
     */
    public static final int[] $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilter = new int[DueTaskFilter.values().length];
    public static final int[] $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilterCompleted;

    static {
        $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilter[DueTaskFilter.UPCOMING.ordinal()] = 1;
        $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilter[DueTaskFilter.TODAY.ordinal()] = 2;
        $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilter[DueTaskFilter.LATE.ordinal()] = 3;
        DueTaskFilter completed = DueTaskFilter.COMPLETED;
        $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilter[completed.ordinal()] = 4;
        // The second table marks only COMPLETED, as 1. Every other ordinal stays 0.
        $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilterCompleted = new int[DueTaskFilter.values().length];
        $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilterCompleted[completed.ordinal()] = 1;
    }
}
