/*
 * Converts a wrapped project API response into a Project domain entity. map unwraps the inner
 * project and builds its details, settings and permissions through three private helpers. It
 * passes them with the scalar fields to the Project constructor, filling in defaults for a missing
 * type or category. People ids and tags are set on the result after construction. mapEntity
 * delegates to map, so both mapper interfaces give the same result.
 */
package app.data.settings

import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.business.entity.project.detail.ProjectDetails
import com.zalvalin.projects.business.entity.project.detail.ProjectPermissions
import com.zalvalin.projects.business.entity.project.detail.ProjectSettings
import com.zalvalin.projects.data.project.api.response.ProjectResponse
import app.network.mapper.ResponseMapper
import data.core.mapper.api.Mapper

/**
 * Maps a project API response to a [Project].
 */
class ProjectResponseMapper : Mapper<ProjectResponse.Wrapper, Project>, ResponseMapper<ProjectResponse.Wrapper, Project> {

    private fun mapDetails(response: ProjectResponse): ProjectDetails {
        return ProjectDetails(response.description, response.announcementHTML, response.logo,
                response.logoFromCompany, response.startDate, response.endDate, response.createdOn,
                response.lastChangeOn, response.dateArchived)
    }

    private fun mapPermissions(permissions: ProjectResponse.Permissions): ProjectPermissions {
        // Arguments are positional, so their order must match the ProjectPermissions constructor's
        // parameter order exactly.
        return ProjectPermissions(permissions.canAccess, permissions.canAddFiles,
                permissions.canAddLinks, permissions.canAddMessages, permissions.canAddMilestones,
                permissions.canAddNotebooks, permissions.canAddProjectUpdate,
                permissions.canAddTaskLists, permissions.canAddTasks, permissions.canEditAllTasks,
                permissions.canLogTime, permissions.canSetPrivacy, permissions.canViewProjectUpdate,
                permissions.projectAdministrator, permissions.viewAllTimeLogs,
                permissions.viewEstimatedTime, permissions.canViewProjectMembers, permissions.viewLinks,
                permissions.viewMessagesAndFiles, permissions.viewMessagesAndFiles,
                permissions.viewNotebook, permissions.viewRiskRegister,
                permissions.viewTasksAndMilestones, permissions.viewTasksAndMilestones,
                permissions.viewTimeLog, permissions.viewInvoices)
    }

    /**
     * Most settings come from top-level response fields, but the observing flag is read from the
     * nested permissions object, and a null starred flag becomes false.
     */
    private fun mapSettings(response: ProjectResponse): ProjectSettings {
        return ProjectSettings(response.activePages, response.defaultPrivacy, response.startPage,
                response.overviewStartPage, response.privacyEnabled, response.notifyEveryone,
                response.replyByEmailEnabled, response.showAnnouncement, response.skipWeekends,
                response.starred ?: false,
                response.permissions.isObserving)
    }

    override fun map(response: ProjectResponse.Wrapper): Project {
        val project = response.project
        val details = mapDetails(project)
        val settings = mapSettings(project)
        val permissions = mapPermissions(project.permissions)
        // A missing type defaults to "normal" and a missing category to -1
        val result = Project(project.id, project.name,
                project.type ?: "normal",
                project.category?.id ?: -1L,
                project.company.companyId, project.projectOwnerId, project.status,
                project.subStatus, details, settings, permissions)
        // People ids are stored as given; ProjectCache later turns each one into a ProjectPerson
        // row with toLong().
        result.peopleIds = project.people
        // A null tag list becomes empty, so ProjectCache.saveTags can run without a null check;
        // there an empty list deletes the project's tag relations and inserts none.
        result.tags = project.tags ?: emptyList()
        return result
    }

    /**
     * Satisfies ResponseMapper by reusing map, so both entry points stay identical.
     */
    override fun mapEntity(result: ProjectResponse.Wrapper): Project = map(result)
}
