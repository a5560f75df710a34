/*
 * Contract for a single milestone that is both a MilestoneList and a LoadableData of Milestone,
 * each typed to the nested MilestoneDetailListener, plus comment routing, complete/uncomplete/date
 * events and reactions. Because that listener extends DataCallback of Milestone, it meets the
 * bound MilestoneList puts on its listener type, so one listener type serves both parents. Two
 * setters attach a person-selection view and a task-list status callback.
 */
package app.milestone.detail;

import com.zalvalin.projects.business.entity.milestone.Milestone;
import com.zalvalin.projects.business.entity.tasklist.TaskListInfo;

import java.util.List;

import app.cache.draft.listener.DraftItemListener;
import app.cache.holder.TickListener;
import app.comment.router.CommentRouter;
import app.loader.callback.DataCallback;
import app.loader.callback.StatusCallback;
import app.milestone.complete.MilestoneEventSource;
import app.milestone.list.MilestoneList;
import app.pagination.LoadableData;
import app.paging.listener.DataListener;
import app.people.selection.PersonSelectionView;
import app.reaction.ReactionSender;

public interface MilestoneDetail extends MilestoneList<MilestoneDetail.MilestoneDetailListener>,
        LoadableData<Milestone, MilestoneDetail.MilestoneDetailListener>, CommentRouter, MilestoneEventSource, ReactionSender {
    /**
     * Gets the milestone through DataListener's DataCallback, ticks and draft-item updates.
     */
    public interface MilestoneDetailListener extends DataListener<Milestone>, DataCallback<Milestone>, TickListener,
            DraftItemListener<Long, Milestone> {
    }

    void setMilestoneListener(PersonSelectionView personSelectionView);

    void setTaskListsListener(StatusCallback<List<TaskListInfo>> taskListsView);
}
