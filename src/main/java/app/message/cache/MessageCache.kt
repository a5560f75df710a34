/*
 * Stores messages in the local projects database and rebuilds them with their related data on
 * read. A page is read by turning the params into an offset and a fixed ORDER BY clause and
 * passing both to MessageDao.queryPage; loadRelations then fills in tags, followers, category,
 * reactions and files from the DAOs and secondary caches. On write, onBeforeInsert replaces the
 * message's tag, follower and file link rows and stores its category and reactions, while
 * insertRelated and insertAllRelated store author info. Filtered loading is not supported and
 * throws.
 */
package app.message.cache

import app.cache.key2.CacheKeyMarker
import app.paging.computeOffset
import app.entity2.distinctById
import app.cache.loader2.MultiKeyCacheLoader
import app.category.cache.CategoryDao
import app.files.FileEntityType
import app.files.ProjectsFileParams
import app.message.params.MessageParams
import data.access.params.TextFilterable
import app.file.cache.ProjectsFileCache
import app.file.cache.ProjectsFileCacheDao
import app.people.dao.PersonInfoDao
import app.reactions.data.dao.ReactionsCache
import app.tag.local.TagDatabaseCache
import com.zalvalin.projects.business.entity.category.Category
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.business.entity.message.BaseMessage
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.message.MessageFile
import com.zalvalin.projects.business.entity.message.MessageFollower
import com.zalvalin.projects.business.entity.message.MessageTag
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.cache.database.dao.SyncRepository
import com.zalvalin.projects.data.reaction.cache.entity.ReactionsKey
import java.util.concurrent.Callable

class MessageCache(
    database: ProjectsCacheDatabase,
    private val messagesDao: MessageDao,
    private val tagsDao: TagDatabaseCache,
    private val categoriesDao: CategoryDao,
    private val filesDao: ProjectsFileCacheDao,
    private val peopleInfoDao: PersonInfoDao,
    private val filesSecondaryCache: ProjectsFileCache,
    private val reactionsSecondaryCache: ReactionsCache
) : SyncRepository<Long, BaseMessage, Message>(database, messagesDao),
    MultiKeyCacheLoader<Long, Message, MessageParams> {

    fun countChangedBefore(projectId: Long, changedBefore: String) = messagesDao.countChangedBefore(projectId, changedBefore)

    /**
     * Every call ends in queryFiltered, so loadAll always throws UnsupportedOperationException,
     * whatever filter or fields are passed.
     */
    override fun loadAll(filter: MessageParams, vararg fields: String): List<Message> {
        return queryFiltered(filter as MessageParams, *fields)
    }

    override fun query(key: MessageParams): List<Message> {
        return queryMessages(key as MessageParams)
    }

    fun queryFiltered(params: MessageParams, vararg filterTerms: String): List<Message> {
        throw UnsupportedOperationException("Secondary cache filtering not supported")
    }

    fun queryMessages(requestParams: MessageParams): List<Message> {
        val messagesDao = this.messagesDao
        // computeOffset turns the params' paging values into a row offset, which becomes the first
        // LIMIT argument in the SQL.
        val offset = computeOffset(requestParams)
        val ordering = buildOrderClause(requestParams)
        return runQuery {
            // pageSize is the row limit, and only messages of params.projectId are read.
            messagesDao.queryPage(offset, requestParams.pageSize, requestParams.projectId, ordering)
        }
    }

    private fun buildOrderClause(params: MessageParams): String {
        val orderBy = params.orderBy
        // Only "datePostedDESC" sorts by posting time; "lastUpdatedDESC" and any other value fall
        // back to the last-comment column.
        var column = when (orderBy) {
            "datePostedDESC" -> "time_postedOn"
            "lastUpdatedDESC" -> "time_lastCommentDate"
            else -> "time_lastCommentDate"
        }

        // For example, orderBy "datePostedDESC" gives "time_postedOn DESC". The DAO inserts this
        // string as SQL text, and only these fixed column names ever reach it, never the caller's
        // orderBy value. The order is always descending.
        return "$column DESC"
    }

    override fun loadRelations(item: Message) {
        attachTags(item)
        // Follower ids are replaced as a whole list from the link table, not merged with ids
        // already on the item.
        item.followersIds = messagesDao.getFollowerIds(item.id)
        attachCategory(item)
        attachReactions(item)
        attachFiles(item)
    }

    /**
     * Each child list is deleted and then re-inserted for the message id, so links dropped since
     * the last save disappear; an empty list clears all of them.
     */
    override fun onBeforeInsert(item: Message) {
        val id = item.id
        replaceTags(id, item.tags)
        replaceFollowers(id, item.followersIds)
        replaceFiles(id, item.files)
        saveCategory(item.category)

        // Reactions are written under the same key that attachReactions reads, so saving a message
        // and then loading it returns the same reactions.
        reactionsSecondaryCache.putOrRemove(toReactionsKey(item), item.reactions)
    }

    override fun insertAllRelated(items: Collection<Message>) {
        val peopleInfoDao = this.peopleInfoDao
        val arrayList = ArrayList<PersonInfo>(items.size)

        for (message in items) {
            arrayList.add(message.authorInfo)
        }

        // Several messages can share an author, so duplicates are removed by id first; three
        // messages by two authors give two rows to insert.
        peopleInfoDao.insertAllIfAbsent(arrayList.distinctById())
    }

    override fun insertRelated(item: Message) {
        peopleInfoDao.insert(item.authorInfo)
    }

    fun deleteMessage(messageId: Long) {
        messagesDao.deleteMessage(messageId)
    }

    private fun attachFiles(message: Message) {
        message.files = fetchFiles(message.id)
    }

    private fun fetchFiles(messageId: Long): List<ProjectsFileInfo> {
        // Files come from the file secondary cache, looked up by the message id and the MESSAGE
        // entity type, not from the message table.
        return filesSecondaryCache.getFileInfos(ProjectsFileParams(1, 50, messageId, FileEntityType.MESSAGE))
    }

    private fun attachCategory(message: Message) {
        val categoryId = message.categoryId
        // A category id of -1 means no category, so the lookup is skipped and message.category
        // keeps its current value.
        if (categoryId != -1L) {
            message.category = categoriesDao.findById(categoryId) as Category?
        }
    }

    private fun saveCategory(category: Category?) {
        // A null category writes nothing, and it does not delete any category row stored earlier.
        category ?: return
        categoriesDao.insert(category)
    }

    private fun attachReactions(message: Message) {
        message.reactions = loadReactions(toReactionsKey(message))
    }

    private fun loadReactions(key: ReactionsKey): Reactions? {
        return reactionsSecondaryCache.read(key)
    }

    private fun toReactionsKey(message: Message): ReactionsKey {
        return ReactionsKey.keyFrom(message, "message")
    }

    private fun attachTags(message: Message) {
        val tags: List<Tag>? = messagesDao.getTags(message.id)
        // A null result from the DAO keeps the tags already set on the message instead of clearing
        // them.
        if (tags != null) {
            message.tags = tags
        }
    }

    private fun replaceTags(messageId: Long, tags: List<Tag>) {
        // The tag rows are saved first, so the links inserted below point at tags that are already
        // cached.
        tagsDao.cacheTags(tags)
        messagesDao.deleteTags(messageId)
        messagesDao.insertTags(toMessageTags(messageId, tags))
    }

    private fun replaceFollowers(messageId: Long, followerIds: List<Long>) {
        messagesDao.deleteFollowers(messageId)
        messagesDao.insertFollowers(toMessageFollowers(messageId, followerIds))
    }

    private fun replaceFiles(messageId: Long, files: List<ProjectsFileInfo>) {
        // Link rows are replaced before the file infos are written; the file info insert adds
        // records and removes none.
        replaceFileRecords(messageId, files)
        filesDao.insertFileInfos(files)
    }

    private fun replaceFileRecords(messageId: Long, files: List<ProjectsFileInfo>) {
        messagesDao.deleteFiles(messageId)
        messagesDao.insertFiles(toMessageFiles(messageId, files))
    }

    private fun toMessageTags(messageId: Long, tags: List<Tag>): Collection<MessageTag> {
        // One link row is made for each tag, in list order; duplicate tag ids stay duplicated.
        val arrayList = ArrayList<MessageTag>(tags.size)

        tags.forEach {
            arrayList.add(MessageTag(messageId, it.id))
        }

        return arrayList
    }

    private fun toMessageFollowers(messageId: Long, followerIds: List<Long>): Collection<MessageFollower> {
        val arrayList = ArrayList<MessageFollower>(followerIds.size)

        followerIds.forEach {
            arrayList.add(MessageFollower(messageId, it))
        }

        return arrayList
    }

    private fun toMessageFiles(messageId: Long, files: List<ProjectsFileInfo>): List<MessageFile> {
        val arrayList = ArrayList<MessageFile>(files.size)

        files.forEach {
            arrayList.add(MessageFile(messageId, it.id))
        }

        return arrayList
    }
}
