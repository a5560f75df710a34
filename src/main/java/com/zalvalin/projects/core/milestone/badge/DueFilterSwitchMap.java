package com.zalvalin.projects.core.milestone.badge;

/**
 * Ordinal lookup tables used by switches over {@link MilestoneState}
 */
public final class DueFilterSwitchMap {

    /**
     * Indexed by MilestoneState ordinal and sized to the enum. UPCOMING through COMPLETED map to 1
     * through 4, and any unlisted constant stays 0.
     */
    public static final int[] $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilter = new int[MilestoneState.values().length];
    public static final int[] $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilterCompleted;

    static {
        $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilter[MilestoneState.UPCOMING.ordinal()] = 1;
        $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilter[MilestoneState.TODAY.ordinal()] = 2;
        $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilter[MilestoneState.LATE.ordinal()] = 3;
        MilestoneState completed = MilestoneState.COMPLETED;
        $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilter[completed.ordinal()] = 4;
        // The second table marks only COMPLETED, as 1. Every other ordinal stays 0.
        $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilterCompleted = new int[MilestoneState.values().length];
        $SwitchMap$com$teamwork$projects$core$milestones$list$badge$DueTaskFilterCompleted[completed.ordinal()] = 1;
    }
}
