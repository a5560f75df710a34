/*
 * Declares the milestone queries a subclass of EntityRelationCache must supply. These cover paged
 * listing and text search within a project, lookups of a milestone's tags and task list ids, and
 * per-entity counts. They also cover delete and bulk insert for the follower, responsible, tag and
 * task list relations. Each method declared here is abstract, so the behaviour lives in a
 * subclass.
 */
package app.di.store.milestone;

import com.zalvalin.projects.business.entity.milestone.BaseMilestone;
import com.zalvalin.projects.business.entity.milestone.Milestone;
import com.zalvalin.projects.business.entity.milestone.MilestoneFollower;
import com.zalvalin.projects.business.entity.milestone.MilestoneResponsible;
import com.zalvalin.projects.business.entity.milestone.MilestoneTaskList;
import com.zalvalin.projects.business.entity.tag.Tag;
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache;
import com.zalvalin.projects.data.milestone.cache.entity.MilestoneTag;

import java.util.Collection;
import java.util.List;

public abstract class MilestoneDao extends EntityRelationCache<BaseMilestone, Milestone> {

  public abstract int count();

  /**
   * limit and offset are both int, so swapping them still compiles; keep limit first and offset
   * second.
   */
  public abstract List<Milestone> findMilestones(int limit, int offset, long projectId);

  /**
   * Uses the same paging argument order as findMilestones, with the search string added last.
   */
  public abstract List<Milestone> searchMilestones(int limit, int offset, long projectId, String search);

  public abstract List<Tag> findTags(long milestoneId);

  public abstract List<Long> findTaskListIds(long milestoneId);

  public abstract int countFollowers(long entityId);

  public abstract int countResponsibles(long entityId);

  public abstract int countTags(long entityId);

  public abstract int countTaskLists(long entityId);

  public abstract int countChildren(long entityId);

  public abstract int countOpen(long entityId);

  public abstract int countClosed(long entityId);

  /**
   * The delete methods return an int while the insert methods return nothing, so only deletes
   * report a value back to the caller.
   */
  public abstract int deleteFollowers(long milestoneId);

  public abstract int deleteResponsibles(long milestoneId);

  public abstract int deleteTags(long milestoneId);

  public abstract int deleteTaskLists(long milestoneId);

  public abstract void insertFollowers(Collection<MilestoneFollower> followers);

  public abstract void insertResponsibles(Collection<MilestoneResponsible> responsibles);

  public abstract void insertTags(Collection<MilestoneTag> tags);

  public abstract void insertTaskLists(Collection<MilestoneTaskList> taskLists);
}
