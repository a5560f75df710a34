package app.project.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.zalvalin.projects.business.entity.project.BaseProject
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.ProjectCompany
import com.zalvalin.projects.business.entity.project.ProjectInfo
import com.zalvalin.projects.business.entity.project.ProjectPerson
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache
import com.zalvalin.projects.data.cache.database.dao.concatTextFilterWhereClause
import com.zalvalin.projects.data.project.cache.entity.ProjectTag

/**
 * Raw-query helpers for the projects table; the abstract members below cover the relation tables
 * and counts.
 */
abstract class ProjectDao : EntityRelationCache<BaseProject, Project>() {

    /**
     * Builds a where clause matching the project name against each of the terms.
     */
    private fun buildFilterClause(vararg terms: String): String {
        // Each term binds to one "?" placeholder wrapped in '%' on both sides, so a term matches
        // anywhere in the name. The bind array must list the terms in the same order they are
        // passed here.
        return concatTextFilterWhereClause(terms, "(name LIKE '%' || ? || '%')")
    }

    /**
     * Constructs and executes a query in a raw manner to filter projects by status.
     *
     * @param status The project status to match.
     * @param orderClause An actual [String] order by clause.
     * @param offset The query's 'offset' for page windows.
     * @param limit The query's 'limit' for page windows.
     *
     * @return A list of project records.
     */
    open fun findProjectsByStatus(status: String,
                                  orderClause: String,
                                  offset: Int,
                                  limit: Int): List<Project> {
        // SQLite "LIMIT a,b" takes the offset first and the row count second; for example, offset
        // 40 with limit 20 returns rows 41 to 60. Only status is bound, and orderClause is placed
        // into the text as given, so it must already be a complete ordering expression.
        val query = "SELECT * FROM projects WHERE status=? ORDER BY " + orderClause + " LIMIT " + offset + "," + limit
        return rawQuery(SimpleSQLiteQuery(query, arrayOf(status)))
    }
    /**
     * Constructs and executes a query in a raw manner to filter projects by subStatus.
     *
     * @param subStatus The project sub-status to match.
     * @param orderClause An actual [String] order by clause.
     * @param offset The query's 'offset' for page windows.
     * @param limit The query's 'limit' for page windows.
     *
     * @return A list of project records.
     */
    open fun findProjectsBySubStatus(subStatus: String,
                                     orderClause: String,
                                     offset: Int,
                                     limit: Int): List<Project> {
        // This uses the same window form as findProjectsByStatus. subStatus is the only bound
        // argument.
        val query = "SELECT * FROM projects WHERE subStatus=? ORDER BY " + orderClause + " LIMIT " + offset + "," + limit
        return rawQuery(SimpleSQLiteQuery(query, arrayOf(subStatus)))
    }

    /**
     * Find all projects in the cache.
     *
     * @param orderClause An actual [String] order by clause.
     * @param offset The query's 'offset' for page windows.
     * @param limit The query's 'limit' for page windows.
     *
     * @return A list of project records.
     */
    open fun findAllProjects(orderClause: String,
                             offset: Int,
                             limit: Int): List<Project> {
        // There is no WHERE clause, so the query takes no bind arguments.
        val query = "SELECT * FROM projects ORDER BY " + orderClause + " LIMIT " + offset + "," + limit
        return rawQuery(SimpleSQLiteQuery(query))
    }

    /**
     * Search active projects by name.
     *
     * @param orderClause An actual [String] order by clause.
     * @param offset Query offset.
     * @param limit Query limit.
     * @param filterTerms Terms to search for.
     *
     * @return A [List] of [Project] records.
     */
    open fun searchActiveProjects(orderClause: String,
                                  offset: Int,
                                  limit: Int,
                                  vararg filterTerms: String): List<Project> {
        // The 'active' status is a literal, so the only placeholders in the statement are the ones
        // built from filterTerms.
        val query = "SELECT * FROM projects WHERE status='active' AND " + buildFilterClause(*filterTerms) +
                " ORDER BY " + orderClause + " LIMIT " + offset + "," + limit
        // filterTerms is the bind array, in call order, and its length has to equal the number of
        // placeholders built above.
        return rawQuery(SimpleSQLiteQuery(query, filterTerms))
    }

    /**
     * Delete all project table records.
     */
    abstract fun deleteAllProjects()

    /**
     * Delete all ProjectInfo records.
     */
    abstract fun deleteAllProjectInfo()

    /**
     * Insert [ProjectInfo] item into cache.
     *
     * @param projectInfo The [ProjectInfo] instance to cache.
     */
    abstract fun insertProjectInfo(projectInfo: ProjectInfo)

    /**
     * Insert [ProjectCompany] item into cache.
     *
     * @param projectCompany The [ProjectCompany] instance to cache.
     */
    abstract fun insertProjectCompany(projectCompany: ProjectCompany)

    /**
     * Insert [ProjectPerson] items into cache.
     *
     * @param projectPeople The [ProjectPerson] instances to cache.
     */
    abstract fun insertProjectPeople(projectPeople: Collection<ProjectPerson>)

    /**
     * Inserts ProjectTag items.
     *
     * @param projectTags List of ProjectTag items to insert.
     */
    abstract fun insertProjectTags(projectTags: Collection<ProjectTag>)

    /**
     * Delete a Project's Info record.
     */
    abstract fun deleteProjectInfo(projectId: Long)

    /**
     * Delete the Project's People records.
     *
     * @return Number of rows deleted.
     */
    abstract fun deleteProjectPeople(projectId: Long): Int

    /**
     * Delete Project Tags.
     *
     * @return Number of rows deleted.
     */
    abstract fun deleteProjectTags(projectId: Long): Int

    /**
     * Delete project details.
     *
     * @param projectId Id of the project.
     */
    abstract fun deleteProjectDetails(projectId: Long)

    /**
     * Count people associated with a project.
     *
     * @param projectId Id of the project.
     */
    abstract fun countPeople(projectId: Long): Int

    /**
     * The ids of the people of a project, as [insertProjectPeople] stored them.
     */
    abstract fun findPeopleIdsByProjectId(projectId: Long): List<Long>

    /**
     * Count projects changed before the specified date and time.
     */
    abstract fun countChangedBefore(datetime: String): Int

    /**
     * Find all tags associated with a project.
     *
     * @return A [List] of [Tag] items.
     */
    abstract fun findTagsByProjectId(projectId: Long): List<Tag>?

    /**
     * Get the category ID of a project.
     *
     * @param projectId A project ID.
     *
     * @return A category ID.
     */
    abstract fun findCategoryId(projectId: Long): Long?
}
