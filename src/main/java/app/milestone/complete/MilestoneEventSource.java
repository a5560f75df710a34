package app.milestone.complete;

import app.cache.draft.identity.RevertableStateAction;

import java.util.Date;

public interface MilestoneEventSource {
    /**
     * Complete and uncomplete carry a revertable action, so the Boolean state change can be undone.
     */
    void uncompleteMilestone(long milestoneId, RevertableStateAction<Long, Boolean> revertableStateAction);

    void onDateChanged(long milestoneId, Date date);

    void completeMilestone(long milestoneId, RevertableStateAction<Long, Boolean> revertableStateAction);
}
