package app.project.dao

import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.ProjectCompany
import com.zalvalin.projects.business.entity.project.ProjectInfo
import com.zalvalin.projects.business.entity.project.ProjectPerson
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.business.entity.project.BaseProject
import com.zalvalin.projects.data.cache.database.dao.SyncRepository
import com.zalvalin.projects.data.project.cache.entity.ProjectTag
import app.cache.loader2.MultiKeyCacheLoader
import app.category.cache.CategoryDao
import app.project.ProjectParams
import app.tag.local.TagDatabaseCache
import app.paging.computeOffset

/**
 * Cache operations for projects.
 */
class ProjectCache(database: ProjectsCacheDatabase,
                   private val projectsDao: ProjectDao,
                   private val tagsDao: TagDatabaseCache,
                   private val categoriesDao: CategoryDao)
    : SyncRepository<Long, BaseProject, Project>(database, projectsDao), MultiKeyCacheLoader<Long, Project, ProjectParams> {
    /**
     * Maps status and order modes to their actual query values.
     */
    internal object QueryMapper {
        /**
         * Only ACTIVE and ARCHIVED map to a stored status. Any other mode, ALL included, throws.
         */
        fun toProjectStatus(status: String): String {
            return when(status) {
                "ACTIVE" -> "active"
                "ARCHIVED" -> "archived"
                else -> throw UnsupportedOperationException("StatusParam doesn't map to a project status")
            }
        }

        /**
         * Null is accepted as an argument but falls to the else branch and throws.
         */
        fun toProjectSubStatus(statusParam: String?): String {
            return when(statusParam) {
                "LATE" -> "late"
                "COMPLETED" -> "completed"
                "CURRENT" -> "current"
                else -> throw UnsupportedOperationException("StatusParam doesn't map to a project sub-status")
            }
        }

        /**
         * orderMode is appended unchanged, so it must be a valid SQL direction such as ASC or
         * DESC. Names sort case-insensitively. "starredName" always puts starred projects first,
         * whatever the orderMode, and only applies orderMode to the name.
         */
        fun buildOrderClause(orderBy: String, orderMode: String): String {
            return when(orderBy) {
                "name" -> "name COLLATE NOCASE $orderMode"
                "starredName" -> "settings_isStarred DESC, name COLLATE NOCASE $orderMode"
                "endDate" -> "details_endDate $orderMode"
                "lastActivityDate" -> "details_lastChangedOn $orderMode"
                else -> throw UnsupportedOperationException("OrderBy mode not supported")
            }
        }
    }
    /**
     * Clears all projects and info items.
     */
    private fun clearProjectTables() {
        // Info rows are removed together with the projects, so none are left behind after a clear.
        with(projectsDao) {
            deleteAllProjects()
            deleteAllProjectInfo()
        }
    }
    /**
     * Deletes the DB records of a project (info & details).
     */
    private fun deleteProjectRecords(projectId: Long) {
        with(projectsDao) {
            deleteProjectInfo(projectId)
            deleteProjectDetails(projectId)
        }
    }
    /**
     * Queries a page window from the cache filtered by a project status mode.
     *
     * @param statusMode Project status filter (CURRENT, LATE, ALL, ACTIVE, ARCHIVED, COMPLETED).
     * @param orderClause An actual order by clause.
     * @param offset Offset for page windows.
     * @param limit Limit for page windows.
     *
     * @return A [List] of [Project] records.
     */
    private fun queryByStatus(statusMode: String, orderClause: String, offset: Int, limit: Int): List<Project> {
        // Each branch key matches a QueryMapper case, so the mapper calls here do not throw. An
        // unknown mode throws before any query runs.
        return when(statusMode) {
            "ALL"         -> projectsDao.findAllProjects(orderClause, offset, limit)
            "ARCHIVED"    -> projectsDao.findProjectsByStatus(QueryMapper.toProjectStatus(statusMode), orderClause, offset, limit)
            "ACTIVE"      -> projectsDao.findProjectsByStatus(QueryMapper.toProjectStatus(statusMode), orderClause, offset, limit)
            "CURRENT"     -> projectsDao.findProjectsBySubStatus(QueryMapper.toProjectSubStatus(statusMode), orderClause, offset, limit)
            "LATE"        -> projectsDao.findProjectsBySubStatus(QueryMapper.toProjectSubStatus(statusMode), orderClause, offset, limit)
            "COMPLETED"   -> projectsDao.findProjectsBySubStatus(QueryMapper.toProjectSubStatus(statusMode), orderClause, offset, limit)
            else          -> throw UnsupportedOperationException("StatusParam mode not supported")
        }
    }
    //Relations
    private fun attachCategory(project: Project) {
        // -1 is the value ProjectResponseMapper stores when the response has no category, so the
        // lookup is skipped.
        if(project.categoryId == -1L) return //No category assigned
        // If the category is not cached, the project keeps whatever category it already had.
        categoriesDao.findById(project.categoryId)?.let { category ->
            project.category = category
        }
    }

    private fun attachTags(project: Project) {
        // A null result leaves the project's existing tags unchanged rather than clearing them.
        projectsDao.findTagsByProjectId(project.id)?.let {
            project.tags = it
        }
    }
    /**
     * Build a list of project people to pass onto the DAO to save relation.
     *
     * @param project Project instance with members to create DB ProjectPersons.
     *
     * @return List of ProjectPerson relations.
     */
    private fun buildProjectPeople(project: Project): List<ProjectPerson> {
        val projectPeople = ArrayList<ProjectPerson>(project.peopleIds.size)
        for(personId in project.peopleIds) {
            projectPeople += ProjectPerson(project.id, personId.toLong())
        }

        return projectPeople
    }
    /**
     * Saves the project-company relation (DB).
     */
    private fun saveProjectCompany(project: Project) {
        projectsDao.insertProjectCompany(ProjectCompany(project.id, project.companyId))
    }
    /**
     * Saves the project info record (DB).
     */
    private fun saveProjectInfo(project: Project) {
        projectsDao.insertProjectInfo(ProjectInfo.fromProject(project))
    }
    /**
     * Replaces the stored project people (IDs) in the DB.
     */
    private fun savePeople(project: Project) {
        // Deleting first replaces the whole membership set, so people dropped from the project are
        // not kept. An empty peopleIds leaves the project with no people rows.
        projectsDao.deleteProjectPeople(project.id)
        projectsDao.insertProjectPeople(buildProjectPeople(project))
    }
    /**
     * Saves the tag records and the project-tag relations (DB).
     */
    private fun saveTags(project: Project) {
        val tags = project.tags

        //1- Save all tags
        tagsDao.cacheTags(tags)

        //2- Save the relationships
        with(projectsDao) {
            // Tag records are cached before the relations that point to them. The old relations
            // are then replaced wholesale, and an empty tag list leaves none.
            deleteProjectTags(project.id)
            insertProjectTags(buildProjectTags(project.id, tags))
        }
    }
    /**
     * Build [ProjectTag] relations.
     */
    private fun buildProjectTags(projectId: Long, tags: List<Tag>): List<ProjectTag> {
        return ArrayList<ProjectTag>(tags.size).apply {
            tags.forEach { tag ->
                add(ProjectTag(projectId, tag.id))
            }
        }
    }
    /**
     * Find a page of projects for the status, order and page window of the request parameters.
     *
     * @param requestParams Request parameters.
     *
     * @return A [List] of [Project] records.
     */
    override fun query(requestParams: ProjectParams): List<Project>
    {
        // computeOffset turns the request's page into the row offset used by the LIMIT window.
        val fromRecord = requestParams.computeOffset()
        return listProjectsByStatus(requestParams.status, requestParams.orderBy, requestParams.orderMode, fromRecord, requestParams.pageSize)
    }
    /**
     * Find a page of projects for a status mode.
     *
     * @param status Project status filter (CURRENT, LATE, ALL, ACTIVE, ARCHIVED, COMPLETED).
     * @param orderBy Column that the data will be sorted by.
     * @param orderMode Direction (ASC, DESC).
     * @param offset Query's offset for pagination.
     * @param limit Query's limit for pagination.
     *
     * @return A [List] of [Project] records.
     */
    fun listProjectsByStatus(status: String, orderBy: String, orderMode: String, offset: Int, limit: Int): List<Project> {
        val orderClause = QueryMapper.buildOrderClause(orderBy, orderMode)
        return runInTransaction {
            queryByStatus(status, orderClause, offset, limit)
        }
    }

    /**
     * Results are always limited to active projects; params.status is not consulted.
     */
    override fun loadAll(params: ProjectParams, vararg filterTerms: String): List<Project> {
        val offset = params.computeOffset()
        val orderClause = QueryMapper.buildOrderClause(params.orderBy, params.orderMode)
        return runInTransaction {
            projectsDao.searchActiveProjects(orderClause, offset, params.pageSize, *filterTerms)
        }
    }
    /**
     * Deletes the project records from the related DB tables and then the project itself.
     *
     * @param projectId Id of project.
     *
     * @return Indication of delete operation.
     */
    override fun delete(projectId: Long): Boolean {
        // The info and details rows go first, then the base delete. The returned flag comes only
        // from super.deleteProject.
        deleteProjectRecords(projectId)
        return super.delete(projectId)
    }
    /**
     * Attaches the cached people, tags and category to the project.
     */
    override fun loadRelations(item: Project) {
        item.peopleIds = projectsDao.findPeopleIdsByProjectId(item.id)
        attachTags(item)
        attachCategory(item)
    }
    /**
     * Persists the project info, company, people and tags.
     */
    override fun insertRelated(item: Project) {
        // Tags are written last. saveTags caches the tag records before writing the project-tag
        // relations.
        saveProjectInfo(item)
        saveProjectCompany(item)
        savePeople(item)
        saveTags(item)
    }

    fun countProjectPeople(projectId: Long): Int {
        return projectsDao.countPeople(projectId)
    }

    fun countProjectsChangedBefore(changedBefore: String): Int {
        return projectsDao.countChangedBefore(changedBefore)
    }

    override fun clear() {
        clearProjectTables()
        // The project and info tables are cleared before the base clear runs.
        super.clear()
    }
}
