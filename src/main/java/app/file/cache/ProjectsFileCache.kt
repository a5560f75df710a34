/*
 * Keeps project files in a local database cache, along with their info rows, versions, followers,
 * tags and links to tasks, messages and comments. Writes go through SyncRepository hooks:
 * onBeforeInsert stores the info, versions, followers and tags, and insertRelated or
 * insertAllRelated store uploaders. Reads first find a page of file ids for one parent through
 * findFileIdList and then load those files, with loadRelations filling in versions and tags.
 * Deleting a file and clearing the cache remove the related rows first and then hand over to the
 * base class.
 */
package app.file.cache

import app.cache.loader2.MultiKeyCacheLoader
import app.comments.cache.CommentDao
import app.entity2.distinctById
import app.file.cache.FileColumnNames.toFileColumnName
import app.file.cache.FileColumnNames.toFileInfoColumnName
import app.fileversion.FileVersionCache2
import app.files.FileEntityType
import app.files.ProjectsFileParams
import app.message.cache.MessageDao
import app.paging.computeOffset
import app.people.dao.PersonInfoDao
import app.tag.local.TagDatabaseCache
import app.task.cache.TaskDao
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.projects.business.entity.file.FileFollower
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.business.entity.file.ProjectsFileInfo
import com.zalvalin.projects.business.entity.file.ProjectsFileVersion
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.business.entity.file.BaseProjectsFile
import com.zalvalin.projects.data.cache.database.dao.SyncRepository
import com.zalvalin.projects.data.file.cache.entity.FileTag

/**
 * The same database and files DAO are also passed to SyncRepository, so the base class and these
 * helpers work on the same tables.
 */
class ProjectsFileCache(
    private val projectsDb: ProjectsCacheDatabase,
    private val filesDao: ProjectsFileCacheDao,
    private val tasksDao: TaskDao,
    private val messagesDao: MessageDao,
    private val commentsDao: CommentDao,
    private val tagsDao: TagDatabaseCache,
    private val peopleInfoDao: PersonInfoDao,
    private val versionsSecondaryCache: FileVersionCache2
) : SyncRepository<Long, BaseProjectsFile, ProjectsFile>(projectsDb, filesDao), MultiKeyCacheLoader<Long, ProjectsFile, ProjectsFileParams> {

    /**
     * Empties the files table and every row of the task, message and comment link tables, so no
     * link outlives the files it pointed at; only clear calls this.
     */
    private fun clearDaos() {
        filesDao.deleteAll()
        projectsDb.openHelper.writableDatabase.delete("task_files", null, null)
        projectsDb.openHelper.writableDatabase.delete("message_files", null, null)
        projectsDb.openHelper.writableDatabase.delete("comment_files", null, null)
    }

    /**
     * Deletes the file row, then its task and message links and the comments whose parent id is
     * the file id.
     */
    private fun removeFile(id: Long) {
        filesDao.deleteFile(id)
        removeFileData(id)
    }

    private fun removeFileData(id: Long) {
        projectsDb.openHelper.writableDatabase.delete("task_files", "fileId=?", arrayOf(id))
        projectsDb.openHelper.writableDatabase.delete("message_files", "fileId=?", arrayOf(id))
        commentsDao.deleteByParentId(id)
    }

    /**
     * Runs last in onBeforeInsert, so a file flagged as deleted still has its info, versions,
     * followers and tags saved, but loses its task and message links and its comments.
     */
    private fun removeIfDeleted(file: ProjectsFile) {
        if (file.isDeleted) {
            removeFileData(file.id)
        }
    }

    /**
     * loadIds is evaluated inside the runQuery block, so the id lookup and the file fetch happen
     * within the same call.
     */
    private fun queryFiles(loadIds: () -> List<Long>): List<ProjectsFile> =
        runQuery { filesDao.getFiles(loadIds()) }

    /**
     * Picks one page of file ids for the parent named in params; for example, a TASK parent with
     * pageSize 20 reads up to 20 ids from the computed offset, ordered by the info column. Filter
     * terms are accepted only for PROJECT, and using them with another parent type throws
     * IllegalArgumentException, as does any parent type other than the four handled.
     */
    private fun ProjectsFileCache.findFileIdList(params: ProjectsFileParams, vararg filterTerms: String): List<Long> {
        val offset = computeOffset(params)
        if (params.parentType != FileEntityType.PROJECT && filterTerms.isNotEmpty()) {
            throw IllegalArgumentException("Filter terms are only supported when retrieving files for a project")
        }
        // The project search sorts by the file column name, while task, message and comment
        // lookups sort by the info column name, so both names are resolved up front.
        val fileColumn: String = toFileColumnName(params.orderBy)
        val fileInfoColumn: String = toFileInfoColumnName(params.orderBy)
        val fileIds: List<Long>? = when (params.parentType) {
            FileEntityType.PROJECT ->
                filesDao.searchFileIds(
                    params.parentId, fileColumn, params.orderMode, offset,
                    params.pageSize, *filterTerms
                )
            FileEntityType.TASK ->
                filesDao.getTaskFileIds(
                    params.parentId, fileInfoColumn,
                    params.orderMode, offset, params.pageSize
                )
            FileEntityType.MESSAGE ->
                filesDao.getMessageFileIds(
                    params.parentId, fileInfoColumn,
                    params.orderMode, offset, params.pageSize
                )

            FileEntityType.COMMENT -> filesDao.getCommentFileIds(
                params.parentId, fileInfoColumn,
                params.orderMode, offset, params.pageSize
            )

            else -> throw IllegalArgumentException(
                "Getting files for an unsupported parent type from the cache " + params.parentType
            )
        }
        // A null result from the DAO becomes an empty list, so callers never receive null.
        return fileIds ?: emptyList()
    }

    /**
     * Tags are assigned only when the DAO returns a non-null list; otherwise the file keeps the
     * tags it already had.
     */
    private fun loadTags(file: ProjectsFile) {
        val tags = filesDao.getFileTags(
            file.id
        )
        tags?.let { file.tags = it }
    }

    private fun loadVersions(file: ProjectsFile) {
        file.versions =
            versionsSecondaryCache.listVersions(
                file.id
            )
    }

    /**
     * Existing follower rows for the file are deleted before inserting, so the stored set becomes
     * exactly file.followerIds instead of a union with older rows.
     */
    private fun saveFollowers(file: ProjectsFile) {
        projectsDb.openHelper.writableDatabase.delete("file_followers", "fileId=?", arrayOf(file.id))
        filesDao.insertFollowers(mapper.toFileFollowers(file))
    }

    private fun saveFileInfo(file: ProjectsFile) {
        filesDao.insertFileInfo(mapper.toFileInfo(file))
    }

    private fun saveVersions(file: ProjectsFile) {
        versionsSecondaryCache.countVersions(
            file.id
        )
        versionsSecondaryCache.writeAll(file.versions)
    }

    /**
     * The tag entities are cached first, and then the file's tag links are replaced the same way
     * followers are.
     */
    private fun saveTags(file: ProjectsFile) {
        tagsDao.cacheTags(file.tags)
        projectsDb.openHelper.writableDatabase.delete("file_tags", "fileId=?", arrayOf(file.id))
        filesDao.insertFileTags(mapper.toFileTags(file))
    }

    /**
     * Calls super.delete directly, because this class overrides delete to route back here, and
     * calling delete would recurse.
     */
    fun deleteById(id: Long): Boolean {
        removeFile(id)
        return super.delete(id)
    }

    override fun loadAll(params: ProjectsFileParams, vararg filterTerms: String): List<ProjectsFile> {
        return queryFiles { findFileIdList(params, *filterTerms) }
    }

    /**
     * A missing version and a version whose file is not cached both end in
     * CacheItemNotFoundException rather than a null result.
     */
    fun getFileByVersionId(versionId: Long): ProjectsFile = runInTransaction {
        val version = versionsSecondaryCache.read(versionId) as ProjectsFileVersion?
        val file = version?.let { get(it.fileId) }
        file ?: throw DataRequestProcessor.CacheItemNotFoundException("File for version with id=$versionId is not found in the caches")
    }

    fun getFileInfo(id: Long): ProjectsFileInfo? {
        return filesDao.getFileInfo(id)
    }

    /**
     * Uses the same id paging as query, then asks the DAO for info rows ordered by the info column
     * in the requested mode.
     */
    fun getFileInfos(requestParams: ProjectsFileParams): List<ProjectsFileInfo> = runInTransaction {

        filesDao.getFileInfos(
            findFileIdList(requestParams),
            toFileInfoColumnName(requestParams.orderBy),
            requestParams.orderMode
        )
    }

    override fun query(requestParams: ProjectsFileParams): List<ProjectsFile> =
        queryFiles { findFileIdList(requestParams) }

    /**
     * Versions and tags are stored apart from the file row, so they are attached to each file
     * after it is read.
     */
    override fun loadRelations(item: ProjectsFile) {
        loadVersions(item)
        loadTags(item)
    }

    /**
     * Writes the file's info row, versions, followers and tags into their own tables whenever the
     * base class inserts a file.
     */
    override fun onBeforeInsert(item: ProjectsFile) {
        saveFileInfo(item)
        saveVersions(item)
        saveFollowers(item)
        saveTags(item)
        removeIfDeleted(item)
    }

    override fun insertRelated(item: ProjectsFile) {
        peopleInfoDao.insert(item.uploader)
    }

    fun countFiles(id: Long): Int {
        return filesDao.getFollowerCount(id)
    }

    fun saveFileInfos(files: List<ProjectsFileInfo>) {
        filesDao.insertFileInfos(files)
    }

    /**
     * The link tables are emptied before the base class clears its own data.
     */
    override fun clear() {
        clearDaos()
        super.clear()
    }


    /**
     * Goes through deleteById, so the file's related rows go first.
     */
    override fun delete(id: Long): Boolean = deleteById(id)

    /**
     * Uploaders are deduplicated by id before the insert; for example, three files uploaded by two
     * people pass two person records.
     */
    override fun insertAllRelated(items: Collection<ProjectsFile>) {
        val uploaders = items.map { it.uploader }
        peopleInfoDao.insertAllIfAbsent(uploaders.distinctById())
    }

    /**
     * Turns a file into rows for the followers, info and tags tables; it holds no state, so the
     * companion shares one instance.
     */
    private class FileMapper {
        fun toFileFollowers(file: ProjectsFile): List<FileFollower> {
            // Each follower id is converted to Long and becomes one FileFollower row that pairs
            // file.id with that id.
            val followerIds: Iterable<Number> = file.followerIds
            val list = ArrayList<FileFollower>(followerIds.count())
            for (number in followerIds) {
                val longValue = number.toLong()
                list.add(FileFollower(file.id, longValue))
            }
            return list
        }

        /**
         * Copies the ids and four details fields into the info row that getFileInfos sorts and
         * returns.
         */
        fun toFileInfo(file: ProjectsFile): ProjectsFileInfo {
            return ProjectsFileInfo(
                file.id,
                file.versionId,
                file.projectId,
                file.details.displayName,
                file.details.originalName,
                file.details.thumbnailUrl,
                file.details.uploadedAt
            )
        }

        /**
         * Produces one FileTag row per tag, pairing file.id with the tag's id.
         */
        fun toFileTags(file: ProjectsFile): List<FileTag> {
            val tags = file.tags
            val list = ArrayList<FileTag>(tags.size)
            for (entity in tags) {
                list.add(FileTag(file.id, entity.id))
            }
            return list
        }
    }


    companion object {

        private val mapper = FileMapper()
    }
}
