/*
 * Generic list controller for one Milestone chosen by a primitive long id; its listener must be a
 * DataCallback of Milestone.
 */
package app.milestone.list;

import com.zalvalin.projects.business.entity.milestone.Milestone;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

public interface MilestoneList<Listener extends DataCallback<Milestone>> extends ListController<Milestone,
        Listener> {
    void setMilestoneId(long milestoneId);

    long getMilestoneId();
}
