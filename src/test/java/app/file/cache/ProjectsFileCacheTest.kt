/*
 * Stores file 701 in a ProjectsFileCache with two followers and a tag, then links it to message
 * 300 and comment 600 through their file join rows. The tests check three things: clearing the
 * file cache empties both file lists, rewriting the file as deleted drops it from the message's
 * list, and rewriting it replaces its tags and followers instead of adding to them. setUp runs
 * before every test on a new in-memory database, so each test starts from the same linked file.
 */
package app.file.cache

import androidx.room.Room
import app.files.FileEntityType
import app.files.ProjectsFileParams
import app.fileversion.FileVersionCache2
import app.reactions.data.dao.ReactionsCache
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.comment.CommentFile
import com.zalvalin.projects.business.entity.comment.CommentPermissions
import com.zalvalin.projects.business.entity.comment.CommentState
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.business.entity.file.ProjectsFileDetails
import com.zalvalin.projects.business.entity.file.ProjectsFilePermissions
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.MessageDetails
import com.zalvalin.projects.business.entity.message.MessageFile
import com.zalvalin.projects.business.entity.message.MessagePermissions
import com.zalvalin.projects.business.entity.message.MessageState
import com.zalvalin.projects.business.entity.message.MessageTimeInfo
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A file as the file cache keeps it: its tags and followers, and the message and comment file lists that hold it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProjectsFileCacheTest {

    private lateinit var db: ProjectsCacheDatabase
    private lateinit var files: ProjectsFileCache

    @Before fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ProjectsCacheDatabase::class.java)
            .allowMainThreadQueries().build()
        // Joined as DatabaseModule's createFilesCache joins it.
        files = ProjectsFileCache(
            db, db.projectsFileCacheDao(), db.taskDao(), db.messageDao(), db.commentDao(), db.tagDao(),
            db.personInfoDao(), FileVersionCache2(db, db.fileVersionCache(), ReactionsCache(db.reactionDao()))
        )
        // Active, followed by persons 1 and 2, tagged Design: this is the starting state the later
        // rewrites are compared with.
        files.write(701L, file("active", listOf(1L, 2L), Tag(2L, "Design", null)))
        // Message 300 is inserted directly through its DAO, so it exists before the join row below
        // links it to file 701.
        db.messageDao().insert(Message(300L, 1L, ada, 0L, 0L, 10L,
            MessageDetails("TEXT", "Kick-off", null, null, "Example Works", 1, 1, 0),
            MessageTimeInfo("2026-12-01T10:00:00Z", null, "2026-12-01T10:00:00Z"),
            MessagePermissions(true, true, false), MessageState(false, false, true, true, "active", "active")))
        // MessageFile(300, 701) is the link that fileIds(MESSAGE, 300) reads the file through.
        db.messageDao().insertFiles(listOf(MessageFile(300L, 701L)))
        // Comment 600 sits under message 300 with parent type "messages".
        db.commentDao().insert(Comment(600L, 300L, "messages", "The slides.", 0, 1, 1L, ada,
            CommentState("2026-12-02T09:30:00Z", "2026-12-02T09:30:00Z", "TEXT", false), CommentPermissions(false, true, true)))
        // CommentFile(600, 701) links the comment to the same file.
        db.commentDao().insertFiles(listOf(CommentFile(600L, 701L)))
    }

    @After fun tearDown() = db.close()

    /**
     * This property is declared after setUp but is initialized when the instance is constructed,
     * before JUnit calls setUp, so setUp can use it.
     */
    private val ada = PersonInfo(1L, "Ada", "Lovelace", null)

    /**
     * Always builds file 701 in project 10; only the status, the followers and the tags vary
     * between calls.
     */
    private fun file(status: String, followerIds: List<Long>, vararg tags: Tag) = ProjectsFile(
        701L, 10L, 1L, 801L,
        ProjectsFileDetails("kickoff-slides.txt", "kickoff-slides.txt", "", null, "http://localhost/files/701", 1L, 22L,
            status, "2026-12-01T10:00:00Z", "2026-12-01T10:00:00Z"),
        ProjectsFilePermissions(true, true, true, false, false), ada
    ).apply { this.followerIds = followerIds; this.tags = tags.toList() }

    /**
     * Page 1 of 50 files under the given parent type and id, reduced to their ids.
     */
    private fun fileIds(type: FileEntityType, parentId: Long) =
        files.getFileInfos(ProjectsFileParams(1, 50, parentId, type)).map { it.id }

    @Test fun clearingTheCacheEmptiesTheFileListsOfMessagesAndComments() {
        // Before clearing, both lists see 701 through the join rows inserted in setUp.
        assertEquals(listOf(701L), fileIds(FileEntityType.MESSAGE, 300L))
        assertEquals(listOf(701L), fileIds(FileEntityType.COMMENT, 600L))

        // Only the file cache is cleared; the test does not remove the message or comment rows,
        // yet both file lists come back empty.
        files.clear()

        assertEquals(emptyList<Long>(), fileIds(FileEntityType.MESSAGE, 300L))
        assertEquals(emptyList<Long>(), fileIds(FileEntityType.COMMENT, 600L))
    }

    @Test fun aFileStoredAgainAsDeletedLeavesItsMessagesFileList() {
        // Same id, but with status "deleted", one follower and no tags.
        files.write(701L, file("deleted", listOf(1L)))

        // The message's join row was left alone and only the file's status changed, yet the
        // message's list no longer includes the file.
        assertEquals(emptyList<Long>(), fileIds(FileEntityType.MESSAGE, 300L))
    }

    @Test fun aFileStoredAgainKeepsOnlyItsNewTagsAndFollowers() {
        // Active again, but with only follower 1 and no tags.
        files.write(701L, file("active", listOf(1L)))

        // The tags end up empty rather than still holding Design, and the follower count drops
        // from 2 to 1: the rewrite replaced both sets.
        assertEquals(emptyList<String>(), files.get(701L)!!.tags.map { it.name })
        assertEquals(1, db.projectsFileCacheDao().getFollowerCount(701L))
    }
}
