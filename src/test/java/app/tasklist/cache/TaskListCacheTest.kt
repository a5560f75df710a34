/*
 * Checks TaskListCache over an in-memory Room database, wired with the task secondary cache and
 * file cache it is built from. The first test writes four task lists across two projects, reads
 * project 9's lists by status filter and by text, then deletes one. The second test writes a task
 * list and a milestone, then checks that clearing the task-list cache leaves no milestone for the
 * project.
 */
package app.tasklist.cache

import androidx.room.Room
import app.di.store.milestone.MilestoneCache
import app.file.cache.ProjectsFileCache
import app.fileversion.FileVersionCache2
import app.reactions.data.dao.ReactionsCache
import app.task.cache.SecondaryCache
import app.tasklist.query.TaskListParams
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneDetails
import com.zalvalin.projects.business.entity.milestone.detail.MilestonePermissions
import com.zalvalin.projects.business.entity.milestone.detail.MilestoneSettings
import com.zalvalin.projects.business.entity.tasklist.TaskList
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.ordering.cache.EntityPageCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A project's cached task lists come back by status and text, open ones by position and completed ones last; a deleted one is gone. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TaskListCacheTest {

    /**
     * Builds a task list whose completed flag follows its status, so a "completed" list is also
     * flagged completed; all other fields are fixed.
     */
    private fun taskList(id: Long, projectId: Long, name: String, position: Int, status: String) = TaskList(
        id, projectId, null, name, "", position, false, status, false, status == "completed", false,
        "2026-01-01T00:00:00Z", 0, 0, null
    )

    private fun database(): ProjectsCacheDatabase =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProjectsCacheDatabase::class.java)
            .allowMainThreadQueries()
            .build()

    private fun taskListCache(db: ProjectsCacheDatabase): TaskListCache {
        // Joined as DatabaseModule's createFilesCache, createTaskSecondaryCache and createTaskCache join them.
        val files = ProjectsFileCache(
            db, db.projectsFileCacheDao(), db.taskDao(), db.messageDao(), db.commentDao(), db.tagDao(),
            db.personInfoDao(), FileVersionCache2(db, db.fileVersionCache(), ReactionsCache(db.reactionDao()))
        )
        // The task cache takes the file cache built above and an EntityPageCache over the task and
        // page-order DAOs.
        val tasks = SecondaryCache(
            db, db.taskDao(), db.projectDao(), db.taskListDao(), db.companyCache(), db.tagDao(), db.boardColumnDao(),
            db.boardCardDao(), db.personInfoDao(), EntityPageCache.create(db.taskDao(), db.entityPageOrderDao()), files
        )
        // TaskListCache also takes the milestone DAO, the same one that MilestoneCache uses in the
        // second test.
        return TaskListCache(db, db.taskListDao(), db.milestoneDao(), tasks)
    }

    @Test
    fun readsAProjectsTaskListsByStatusAndText() {
        val db = database()
        val cache = taskListCache(db)
        // Project 9 has an open list at position 2, a reopened one at 1 and a completed one at 0;
        // list 4 belongs to project 8 and should never appear.
        cache.writeAll(listOf(
            taskList(1L, 9L, "Build", 2, "new"), taskList(2L, 9L, "Design", 1, "reopened"),
            taskList(3L, 9L, "Archive docs", 0, "completed"), taskList(4L, 8L, "Docs", 0, "new")
        ))

        val active = TaskListParams(1, 50, 9L, TaskListParams.StatusFilter.ACTIVE)
        // ACTIVE leaves out the completed list and orders the rest by position, so Design (1)
        // comes before Build (2).
        assertEquals(listOf("Design", "Build"), cache.query(active).map { it.name })
        // "d" matches Build, Design and Archive docs regardless of case. The completed list comes
        // last even though its position is 0, and Docs is left out because it belongs to project
        // 8.
        assertEquals(listOf("Design", "Build", "Archive docs"), cache.loadAll(TaskListParams.forProject(9L), "d").map { it.name })
        assertEquals(listOf("Archive docs"), cache.loadAll(TaskListParams.forProject(9L), "arch").map { it.name })

        // a deleted list is gone from the cache, the others stay
        assertEquals(true, cache.delete(2L))
        assertEquals(listOf("Build"), cache.query(active).map { it.name })
        // Deleting the same id again returns false, since no row is left.
        assertEquals(false, cache.delete(2L))
        db.close()
    }

    /** A full clear leaves no task list and no cached milestone behind. */
    @Test
    fun clearDropsTheCachedMilestones() {
        val db = database()
        val cache = taskListCache(db)
        val milestones = MilestoneCache(db, db.milestoneDao(), db.taskListDao(), db.tagDao())
        cache.writeAll(listOf(taskList(1L, 9L, "Build", 0, "new")))
        // The milestone is written through its own cache, separate from the task-list cache.
        milestones.writeAll(listOf(Milestone(5L, 9L, 1L,
            MilestoneDetails("Launch", "", "upcoming", 0, false, "2026-03-01T00:00:00Z", "2026-01-01T00:00:00Z",
                "2026-01-01T00:00:00Z", null, 0),
            MilestonePermissions(false, true, true), MilestoneSettings(false, false, false))))
        assertEquals(1, milestones.countForProject(9L))

        // Only the task-list cache is cleared; the milestone count is read afterwards through
        // MilestoneCache.
        cache.clear()
        assertEquals(emptyList<TaskList>(), cache.query(TaskListParams.forProject(9L)))
        assertEquals(0, milestones.countForProject(9L))
        db.close()
    }
}
