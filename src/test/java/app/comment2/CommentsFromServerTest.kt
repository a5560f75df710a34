/*
 * Posts a task comment and a message reply through one CommentRemoteHelper against a StubServer.
 * Each one is read back by the id the post returns, then the task's comments are paged through
 * CommentRemoteSource and the message's replies through MessageReplyPager. The helper and both
 * readers share one in-memory Room database, one CommentCache, one CommentConverter and one
 * SharedPreferences file, so the readers see what the posts stored. Each part has to run post,
 * then read back, then list, because the read and the list check the id and body the post
 * produced.
 */
package app.comment2

import androidx.room.Room
import app.comment.api.CommentApi
import app.comment.api.CommentApiDelegate
import app.comment.fileversion.FileVersionCommentDelegate
import app.comments.cache.CommentCache
import app.comments.params.CommentParams
import app.comments.payload.CreateCommentPayload
import app.file.cache.ProjectsFileCache
import app.fileversion.FileVersionCache2
import app.milestone.comments.api.MilestoneCommentsClient
import app.notebook.comments.api.NotebookCommentsClient
import app.people.cache.PersonInfoMapper
import app.provider.third.TaskCommentsApi
import app.provider.third.TaskCommentsClient
import app.reactions.data.ReactionsConverter
import app.reactions.data.dao.ReactionsCache
import app.reply.api.MessageReplyApi
import app.reply.api.MessageReplyApiDelegate
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.comment.cache.entity.CommentKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInServices
import stubs.server.StubServer

/**
 * A comment on a task and a reply to a message, posted through CommentRemoteHelper, read back by the id the post
 * returns (as CommentRepository does after posting) and paged through CommentRemoteSource and MessageReplyPager.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsFromServerTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own server,
     * which is stopped in tearDown.
     */
    private val server = StubServer.start(0)

    @After fun tearDown() = server.stop()

    @Test fun aTaskCommentAndAMessageReplyArePostedReadBackAndListed() {
        val factory = SignedInServices.factory(server, "okhttp-comments")
        val context = RuntimeEnvironment.getApplication()
        // Room refuses queries on the main thread unless allowMainThreadQueries is set, and this
        // test calls the caches directly on its own thread.
        val db = Room.inMemoryDatabaseBuilder(context, ProjectsCacheDatabase::class.java).allowMainThreadQueries().build()
        // Joined as DatabaseModule's createFilesCache and provideCommentCache join them.
        val reactions = ReactionsCache(db.reactionDao())
        // The file cache gets the same ReactionsCache as the comment cache below, so both write
        // reactions through one object.
        val files = ProjectsFileCache(
            db, db.projectsFileCacheDao(), db.taskDao(), db.messageDao(), db.commentDao(), db.tagDao(),
            db.personInfoDao(), FileVersionCache2(db, db.fileVersionCache(), reactions)
        )
        val cache = CommentCache(db, db.commentDao(), db.personInfoDao(), files, reactions)
        val converter = CommentConverter(PersonInfoMapper(), ReactionsConverter())
        // The comment, task and reply clients are each given a service from the one factory, so
        // all three reach the same server.
        val comments = CommentApiDelegate().apply { setService(factory.getService(CommentApi::class.java)) }
        val tasks = TaskCommentsClient().apply { setService(factory.getService(TaskCommentsApi::class.java)) }
        val replies = MessageReplyApiDelegate().apply { setService(factory.getService(MessageReplyApi::class.java)) }
        // The milestone, file-version and notebook clients get no service here; the posts and
        // reads below only use task and message parents.
        val helper = CommentRemoteHelper(cache, converter, comments, tasks, replies, MilestoneCommentsClient(),
            FileVersionCommentDelegate(), NotebookCommentsClient(), CommentPayloadMapper())
        // Mode 0 is Context.MODE_PRIVATE; this one preferences file is handed to both
        // CommentRemoteSource and MessageReplyPager.
        val prefs = context.getSharedPreferences("comments-updated-after", 0)

        // The id that comes back from the post is used from here on, so the checks hold whatever
        // id the server assigns.
        val commentId = helper.postComment(CreateCommentPayload(201L, "task", "Blue or green?", notifiedPeopleIds = listOf(2L)))
            .getCommentId("task")
        // fetchOne reads the stored comment by parent type and id, and mapEntity turns it into a
        // comment whose body can be compared with the posted text.
        assertEquals("Blue or green?", converter.mapEntity(helper.fetchOne(CommentKey("task", commentId))).body)
        val source = CommentRemoteSource(prefs, cache, converter, tasks, MilestoneCommentsClient(),
            FileVersionCommentDelegate(), NotebookCommentsClient())
        // Page 1 of task 201's comments; the equality below requires the list to hold exactly the
        // new id and nothing else.
        val onTask = source.load(CommentParams(1, parentId = 201L, parentType = "task"))
        assertEquals(listOf(commentId), onTask.map { it.id })

        val replyId = helper.postComment(CreateCommentPayload(500L, "message", "Thanks, see you Monday"))
            .getCommentId("message")
        assertEquals("Thanks, see you Monday", converter.mapEntity(helper.fetchOne(CommentKey("message", replyId))).body)
        // The pager is built over the same preferences, cache and converter, with page size 25
        // given explicitly.
        val onMessage = MessageReplyPager(prefs, cache, converter, replies)
            .load(CommentParams(1, 25, parentId = 500L, parentType = "message")).map { it.body }
        // containsAll, not equality: the message already carries the reply "Got it, thanks!"
        // besides the new one, and the order of the two is not checked.
        assertTrue(onMessage.containsAll(listOf("Got it, thanks!", "Thanks, see you Monday")))
        db.close()
    }
}
