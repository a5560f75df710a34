/*
 * Models the JSON of a project response so that Moshi can parse it. ProjectResponse holds the
 * project's own fields and its nested Permissions. Side types model related data that comes
 * alongside it: included companies, tags, categories, updates and users in maps with string keys.
 * Wrapper types match bodies that hold one object under a single key. Each class gets a generated
 * Moshi adapter and carries @Keep, so its property names must stay equal to the JSON keys.
 */
package com.zalvalin.projects.data.project.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.business.entity.project.detail.ActivePages
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.category.api.response.CategoryInfo
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.tag.api.response.TagResponse

/**
 * Non-null properties with no default must be present and non-null in the JSON, or parsing throws.
 * A nullable property with a default takes the default only when its key is absent. For example, a
 * missing logoFromCompany becomes false, but "logoFromCompany": null stays null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ProjectResponse(
    val id: Long,
    val name: String,
    val type:String?,
    val category:CategoryInfo?,
    val activePages:ActivePages,
    val description:String?,
    val announcementHTML:String?,
    val company: CompanyIncludedResponse,
    val projectOwnerId: Long,
    val people: List<Long> = emptyList(),
    val logo: String,
    val logoFromCompany: Boolean? = false,
    val createdOn:String?,
    val lastChangeOn:String?,
    val dateArchived: String?,
    val startDate:String?,
    val endDate:String?,
    val permissions: Permissions,
    val defaultPrivacy: String,
    val privacyEnabled: Boolean,
    val notifyEveryone:Boolean,
    val replyByEmailEnabled:Boolean,
    val showAnnouncement:Boolean,
    val skipWeekends: Boolean? = false,
    val starred: Boolean? = false,
    val startPage: String,
    val overviewStartPage: String,
    val status: String,
    val subStatus: String,
    val tags:List<Tag>? = emptyList()
) {
    /**
     * Every flag is a required non-null Boolean, so a permissions object that lacks any one of
     * them fails to parse the whole project.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Permissions(
        val active: Boolean,
        val canAccess: Boolean,
        val canAddFiles: Boolean,
        val canAddLinks: Boolean,
        val canAddMessages: Boolean,
        val canAddMilestones: Boolean,
        val canAddNotebooks: Boolean,
        val canAddProjectUpdate: Boolean,
        val canAddTaskLists: Boolean,
        val canAddTasks: Boolean,
        val canEditAllTasks: Boolean,
        val canLogTime: Boolean,
        val canSetPrivacy: Boolean,
        val canViewProjectMembers: Boolean,
        val canViewProjectUpdate: Boolean,
        val isArchived: Boolean,
        val isObserving: Boolean,
        val projectAdministrator: Boolean,
        val receiveEmailNotifications: Boolean,
        val viewAllTimeLogs: Boolean,
        val viewEstimatedTime: Boolean,
        val viewLinks: Boolean,
        val viewMessagesAndFiles: Boolean,
        val viewNotebook: Boolean,
        val viewRiskRegister: Boolean,
        val viewTasksAndMilestones: Boolean,
        val viewTimeLog: Boolean,
        val viewInvoices: Boolean
    )

    /**
     * Both nested objects are required, so an integrations object that lacks either one fails to
     * parse.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Integrations(
        val microsoftConnectors: MicrosoftConnectors,
        val oneDriveBusiness: OneDriveBusiness
    ) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class MicrosoftConnectors(
            val enabled: Boolean
        )

        @JsonClass(generateAdapter = true)
        @Keep
        data class OneDriveBusiness(
            val enabled: Boolean
        )

        /**
         * Sharepoint has the same single enabled flag as the other integration types.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class Sharepoint(
            val enabled: Boolean
        )

        @JsonClass(generateAdapter = true)
        @Keep
        data class Xero(
            val enabled: Boolean
        )
    }

    /**
     * Each map is nullable and has no default, so a section that is absent or null parses as null,
     * not as an empty map. Callers must handle null before they look up an entry.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class IncludedData(
        val companies: Map<String, CompanyIncludedResponse>?,
        val tags: Map<String, TagResponse>?,
        val projectCategories: Map<String, ProjectCategory>?,
        val projectUpdates: Map<String, ProjectUpdate>?,
        val users: Map<String, PersonIncludedResponse>?
    )

    /**
     * parentId is the only nullable field, so a category with no parent parses with parentId null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ProjectCategory(
        val parentId: Long?,
        val id: Long,
        val name: String,
        val color: String,
        val count: Int
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class ProjectPersonResponse(
        val id: Long
    )

    /**
     * isActive is the only field that may be null or missing. The deleted flag and every other
     * field are required.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ProjectUpdate(
        val id: Long,
        val projectId: Long,
        val createdBy: Long,
        val text: String,
        val health: Int,
        val healthLabel: String,
        val color: String,
        val createdAt: String,
        val updatedAt: String,
        val isActive: Boolean?,
        val deleted: Boolean
    ) {
        @JsonClass(generateAdapter = true)
        @Keep
        data class IncludedData(
            val users: Map<String, PersonIncludedResponse>?
        )

        /**
         * included is required, but its users map may still be null.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class Wrapper(
            val update: ProjectUpdate,
            val included: IncludedData
        )
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class NotifyDefaults(
        val newTasks: String
    )

    /**
     * Matches a body whose project sits under the key project.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(
        val project: ProjectResponse
    )
}
