package app.milestone.complete;

import app.cache.draft.identity.RevertableStateAction;

import java.util.Date;

public interface MilestoneEventSource {
    /**
     * Add and remove events carry a revertable action, so the Boolean state change can be undone.
     */
    void onAdded(long milestoneId, RevertableStateAction<Long, Boolean> revertableStateAction);

    void onDateChanged(long milestoneId, Date date);

    void completeMilestone(long milestoneId, RevertableStateAction<Long, Boolean> revertableStateAction);
}
