/*
 * Keeps milestones in the local projects database and reads them back. Saving goes through
 * SyncRepository with milestonesDao, which calls insertRelated and loadRelations as hooks.
 * insertRelated stores task lists, tags, responsible parties and followers as link rows keyed by
 * the milestone id. Each link set is deleted and then reinserted from the RelationFactory
 * companion's mappers. Reads come through query or loadAll, which cast the generic params to
 * MilestoneParams before paging by project and status.
 */
package app.di.store.milestone

import app.cache.key2.CacheKeyMarker
import app.cache.loader2.MultiKeyCacheLoader
import app.milestone.params.MilestoneParams
import app.paging.computeOffset
import app.tag.local.TagDatabaseCache
import app.tasklist.cache.TaskListDao
import com.zalvalin.projects.business.entity.milestone.BaseMilestone
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.milestone.MilestoneFollower
import com.zalvalin.projects.business.entity.milestone.MilestoneResponsible
import com.zalvalin.projects.business.entity.milestone.MilestoneStatusParser
import com.zalvalin.projects.business.entity.milestone.MilestoneTaskList
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.cache.database.dao.SyncRepository
import com.zalvalin.projects.data.milestone.cache.entity.MilestoneWithTaskLists
import com.zalvalin.projects.data.milestone.cache.entity.MilestoneTag
import data.access.params.TextFilterable

/**
 * projectsDb goes only to the SyncRepository constructor. The three DAOs are kept for relation and
 * count queries.
 */
class MilestoneCache(
    projectsDb: ProjectsCacheDatabase,
    private val milestonesDao: MilestoneDao,
    private val taskListsDao: TaskListDao,
    private val tagsDao: TagDatabaseCache
) :
    SyncRepository<Long, BaseMilestone, Milestone>(projectsDb, milestonesDao),
    MultiKeyCacheLoader<Long, Milestone, TextFilterable> {

    /**
     * Deleting first makes the follower rows match changeFollowerIds exactly. Stored followers 1
     * and 2 with new ids [2, 3] end as rows (id, 2) and (id, 3). An empty list leaves no follower
     * rows.
     */
    private fun replaceFollowerLinks(milestone: Milestone) {
        milestonesDao.deleteFollowers(milestone.id)
        milestonesDao.insertFollowers(toFollowers(milestone))
    }

    /**
     * Same delete-then-insert as the follower links, driven by responsiblePartyIds.
     */
    private fun replaceResponsibleLinks(milestone: Milestone) {
        milestonesDao.deleteResponsibles(milestone.id)
        milestonesDao.insertResponsibles(toResponsibles(milestone))
    }

    private fun replaceTags(milestone: Milestone) {
        val tags: List<Tag> = milestone.tags
        // The Tag rows go through tagsDao before the milestone-to-tag links are rewritten.
        tagsDao.cacheTags(tags)
        milestonesDao.deleteTags(milestone.id)
        milestonesDao.insertTags(toTags(milestone.id, tags))
    }

    /**
     * Only a MilestoneWithTaskLists works here; any other Milestone throws ClassCastException at the cast.
     * Task-list infos are upserted before the links to them are rewritten.
     */
    private fun saveTaskLists(milestone: Milestone) {
        taskListsDao.upsertInfos((milestone as MilestoneWithTaskLists).taskLists)
        replaceTaskListLinks(milestone)
    }

    /**
     * The links come from milestone.taskListIds, not from the taskLists objects that saveTaskLists
     * upserts, so the two fields are read separately.
     */
    private fun replaceTaskListLinks(milestone: Milestone) {
        milestonesDao.deleteTaskLists(milestone.id)
        milestonesDao.insertTaskLists(toTaskLists(milestone))
    }

    /**
     * Throws for every input, so nothing reaches the DAO.
     */
    fun filterSecondary(params: MilestoneParams, vararg filterTerms: String): List<Milestone> {
        throw UnsupportedOperationException("Secondary cache filtering not supported")
    }

    /**
     * The page window comes from computeOffset and pageSize on the params. The status decides
     * which DAO query runs.
     */
    fun fetchMilestones(requestParams: MilestoneParams): List<Milestone> {
        val offset = requestParams.computeOffset()
        val pageSize = requestParams.pageSize
        val status = requestParams.status


        // Only the exact string "all" skips status filtering. Any other value, including other
        // casings, goes to MilestoneStatusParser.
        val milestones: List<Milestone> = if (status == "all") {
            runQuery { milestonesDao.findMilestones(pageSize, offset, requestParams.projectId) }
        } else {
            val milestoneStatus = MilestoneStatusParser.toMilestoneStatus(status)
            runQuery {
                milestonesDao.searchMilestones(
                    pageSize,
                    offset,
                    requestParams.projectId,
                    milestoneStatus
                )
            }
        }
        return milestones
    }

    /**
     * If findTags returns null, the tags already on the item stay. taskListIds is always replaced
     * with whatever findTaskListIds returns.
     */
    override fun loadRelations(item: Milestone) {
        milestonesDao.findTags(item.id)?.let { item.tags = it }
        item.taskListIds = milestonesDao.findTaskListIds(item.id)
    }

    override fun insertRelated(item: Milestone) {
        // A milestone read back from the cache holds no task list infos; its stored links stay.
        if (item !is MilestoneWithTaskLists) return
        // Task lists come first, then tags, responsibles and followers.
        saveTaskLists(item)
        replaceTags(item)
        replaceResponsibleLinks(item)
        replaceFollowerLinks(item)
    }

    /**
     * The total is the sum of two separate DAO counts: 3 open plus 2 closed gives 5.
     */
    fun countForProject(projectId: Long): Int {
        return milestonesDao.countOpen(projectId) + milestonesDao.countClosed(projectId)
    }

    fun countCompleted(projectId: Long): Int {
        return milestonesDao.countClosed(projectId)
    }

    /**
     * A TextFilterable that is not a MilestoneParams fails at this cast with ClassCastException.
     * Otherwise the call reaches filterSecondary, which throws UnsupportedOperationException.
     */
    override fun loadAll(params: TextFilterable, vararg filterTerms: String): List<Milestone> {
        @Suppress("NAME_SHADOWING")
        val params = params as MilestoneParams
        return filterSecondary(params, *filterTerms)
    }

    /**
     * Same cast rule as loadAll. The paged status query in fetchMilestones then runs.
     */
    override fun query(params: TextFilterable): List<Milestone> {
        @Suppress("NAME_SHADOWING")
        val params = params as MilestoneParams
        return fetchMilestones(params)
    }

    /**
     * Turns a milestone's related ids into link entities, one per id, each paired with the
     * milestone's id. Duplicate ids give duplicate entries.
     */
    private companion object RelationFactory {

        private fun toFollowers(milestone: Milestone): MutableList<MilestoneFollower> {
            // The follower ids are converted with toLong before they are stored.
            return milestone.changeFollowerIds.map {
                MilestoneFollower(
                    milestone.id,
                    it.toLong()
                )
            }.toMutableList()
        }

        private fun toTaskLists(milestone: Milestone): MutableList<MilestoneTaskList> {
            // The task-list ids are used as they are, with no conversion.
            return milestone.taskListIds.map {
                MilestoneTaskList(
                    milestone.id,
                    it
                )
            }.toMutableList()
        }

        private fun toResponsibles(milestone: Milestone): MutableList<MilestoneResponsible> {
            return milestone.responsiblePartyIds.map {
                MilestoneResponsible(
                    milestone.id,
                    it.toLong()
                )
            }.toMutableList()
        }

        /**
         * Takes the milestone id separately and links it to each Tag's own id.
         */
        private fun toTags(milestoneId: Long, tags: List<Tag>): MutableList<MilestoneTag> {
            return tags.map {
                MilestoneTag(
                    milestoneId,
                    it.id
                )
            }.toMutableList()
        }
    }
}
