/*
 * Serves as the data-access layer for the messages table and its tag, follower and file link
 * tables. Only queryPage has a body: it builds a raw SQLite query, because its ORDER BY column is
 * chosen at run time. All other members are abstract, and a subclass supplies them. MessageCache
 * is the caller that pairs each delete with a matching insert.
 */
package app.message.cache

import androidx.sqlite.db.SimpleSQLiteQuery
import com.zalvalin.projects.business.entity.message.BaseMessage
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.MessageFile
import com.zalvalin.projects.business.entity.message.MessageFollower
import com.zalvalin.projects.business.entity.message.MessageTag
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache

abstract class MessageDao : EntityRelationCache<BaseMessage, Message>() {

    /**
     * SQLite reads "LIMIT ?,?" as offset then count, so offset 40 and limit 20 return rows 41 to
     * 60. The order clause is formatted into the SQL text because placeholders cannot bind column
     * names, while the bound values must stay in the order projectId, offset, limit. Messages
     * whose status is 'deleted' are never returned.
     */
    fun queryPage(offset: Int, limit: Int, projectId: Long, orderByClause: String): List<Message> {
        return rawQuery(
            SimpleSQLiteQuery(
                String.format("SELECT * FROM messages WHERE projectId=? AND state_messageStatus!='deleted' ORDER BY %s LIMIT ?,?", orderByClause),
                arrayOf<Any?>(projectId, offset, limit)
            )
        )
    }

    abstract fun countAll(): Int

    abstract fun countChangedBefore(projectId: Long, changedBefore: String): Int

    /**
     * A null return is allowed; MessageCache then keeps the message's existing tags.
     */
    abstract fun getTags(messageId: Long): List<Tag>?

    abstract fun getFollowerIds(messageId: Long): List<Long>

    abstract fun countTags(messageId: Long): Int

    abstract fun deleteFiles(messageId: Long): Int

    abstract fun deleteMessage(messageId: Long): Int

    abstract fun deleteFollowers(messageId: Long): Int

    abstract fun deleteTags(messageId: Long): Int

    abstract fun insertFiles(files: Collection<MessageFile>)

    abstract fun insertFollowers(followers: Collection<MessageFollower>)

    abstract fun insertTags(tags: Collection<MessageTag>)
}
