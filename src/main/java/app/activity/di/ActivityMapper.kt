/*
 * Turns an activities response into ProductActivity entities in two steps. mapList splits the
 * response into one Wrapper per activity, carrying that activity's slice of the included users,
 * projects and companies. mapEntity then builds the entity from a single wrapper. It checks the
 * type strings against known sets and fills person, project and company info from the wrapper's
 * included maps. An unknown type throws IllegalArgumentException, and a missing user throws as
 * well, so one bad record fails its mapping.
 */
package app.activity.di

import com.zalvalin.projects.business.entity.activity.ActivityActions
import com.zalvalin.projects.business.entity.activity.ActivityDetails
import com.zalvalin.projects.business.entity.activity.ActivityTargets
import com.zalvalin.projects.business.entity.activity.ActivityVerbs
import com.zalvalin.projects.business.entity.activity.ProductActivity
import com.zalvalin.projects.business.entity.activity.ProjectInfo
import com.zalvalin.projects.business.entity.activity.TaskTypes
import com.zalvalin.projects.business.entity.company.CompanyInfo
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.data.activity.api.response.ActivitiesResponse
import com.zalvalin.projects.data.activity.api.response.ActivityResponse
import com.zalvalin.projects.data.activity.api.response.ActivityResponse.Wrapper
import com.zalvalin.projects.data.api.util.api.included.IncludedResponseMapper
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import app.api.query.QueryParams
import app.api.query.filterByIds
import app.itemid.ItemIdMapping

// Each activity gets only the included users, projects and companies it refers to
internal class ActivityMapper :
    IncludedResponseMapper<Wrapper, ActivitiesResponse, ProductActivity> {

    private fun findUser(wrapper: Wrapper): PersonIncludedResponse {
        // Included maps are keyed by the id as a string; the "!!" throws if the response carried
        // no users map at all.
        val user = wrapper.included.users!![wrapper.activity.userId.toString()]
        // Unlike project and company names, a missing author is not tolerated: checkNotNull throws
        // IllegalStateException naming the userId.
        checkNotNull(user) {
            "Unable to find user '${wrapper.activity.userId}'"
        }
        return user
    }

    private fun findProjectName(wrapper: Wrapper, projectId: Long): String {
        // Missing projects map or project entry gives an empty name, e.g. projectId 7 absent
        // yields "".
        return wrapper.included.projects?.get(projectId.toString())?.name.orEmpty()
    }

    private fun findCompanyName(wrapper: Wrapper, companyId: Long): String {
        // Same fallback as findProjectName, reading companyName; an absent company gives "".
        return wrapper.included.companies?.get(companyId.toString())?.companyName.orEmpty()
    }

    /**
     * Copies the included user's fields and so throws whenever findUser does.
     */
    private fun buildPersonInfo(wrapper: Wrapper): PersonInfo {
        val user = findUser(wrapper = wrapper)
        return PersonInfo(
            id = user.id,
            firstName = user.firstName,
            lastName = user.lastName,
            avatarUrl = user.avatarUrl,
        )
    }

    private fun buildProjectInfo(wrapper: Wrapper): ProjectInfo {
        return ProjectInfo(
            id = wrapper.activity.projectId,
            name = findProjectName(
                wrapper = wrapper,
                projectId = wrapper.activity.projectId,
            ),
        )
    }

    private fun buildCompanyInfo(wrapper: Wrapper): CompanyInfo {
        return CompanyInfo(
            companyId = wrapper.activity.companyId,
            name = findCompanyName(
                wrapper = wrapper,
                companyId = wrapper.activity.companyId,
            ),
        )
    }

    private fun validateActivityType(type: String, id: Long): String {
        // The message carries the activity id so the offending record can be found; the set comes
        // from ActivityActions.ACTION_SET.
        require(type in ActivityActions.ACTION_SET.actions) {
            "Unknown activity type: '$type' in the activity with id=$id"
        }
        return type
    }

    private fun validateItemType(type: String, id: Long): String {
        // Checked against ActivityTargets.TARGET_SET; the type is returned unchanged when known.
        require(type in ActivityTargets.TARGET_SET.targets) {
            "Unknown item type: '$type' in the activity with id=$id"
        }
        return type
    }

    private fun validateLatestActivityType(
        type: String?,
        id: Long,
    ): String {
        // Null or empty latest types skip validation and map to "", so only a non-empty value can
        // fail.
        if (type == null || type.isEmpty())
            return ""
        require(type in ActivityVerbs.verbs) {
            "Unknown latest activity type: '$type' in the activity with id=$id"
        }
        return type
    }

    /**
     * Keeps publicInfo only when it is one of TaskTypes.types; any other value, including null,
     * becomes null.
     */
    private fun filterPublicInfo(info: String?): String? {
        return when (info) {
            in TaskTypes.types -> info
            else -> null
        }
    }

    fun toActivityDetails(response: ActivityResponse): ActivityDetails {
        val desc = response.description
        val extraDesc = response.extraDescription

        // A null description stays null through the safe call; otherwise it is trimmed before
        // QueryParams.nullIfBlank.
        return ActivityDetails(
            description = QueryParams.nullIfBlank(desc?.trim()),
            extraDescription = QueryParams.nullIfBlank(extraDesc?.trim()),
        )
    }

    /**
     * Produces one wrapper per activity in response order, passing each included map to
     * filterByIds with just that activity's own id.
     */
    override fun mapList(response: ActivitiesResponse): List<Wrapper> {
        return response.activities.map {
            val included = ActivityResponse.IncludedData(
                users = response.included.users.filterByIds(listOf(it.userId)),
                projects = response.included.projects.filterByIds(listOf(it.projectId)),
                companies = response.included.companies.filterByIds(listOf(it.companyId)),
            )
            // mapEntity reads only this wrapper, so its lookups depend on these narrowed maps
            // holding the activity's ids.
            Wrapper(
                activity = it,
                included = included,
            )
        }
    }

    override fun mapEntity(response: Wrapper): ProductActivity {
        val activity = response.activity
        // Kept so that every validation message can name the activity.
        val id = activity.id
        // Arguments run top to bottom, so activityType fails before latestActivityType and
        // itemType. isPrivate is true for any non-zero value (1 or 2 give true, 0 gives false).
        // parentId comes from ItemIdMapping using itemType and link.
        return ProductActivity(
            id = id,
            userId = activity.userId,
            itemId = activity.itemId,
            parentId = ItemIdMapping.resolve(activity.itemType, activity.link),
            activityType = activity.activityType.let { validateActivityType(it, id) },
            latestActivityType = activity.latestActivityType.let { validateLatestActivityType(it, id) },
            itemType = activity.itemType.let { validateItemType(it, id) },
            taskType = activity.publicInfo.let { filterPublicInfo(it) },
            link = activity.link,
            dateTime = activity.dateTime,
            isPrivate = activity.isPrivate != 0,
            companyId = activity.companyId,
            userInfo = buildPersonInfo(wrapper = response),
            projectInfo = buildProjectInfo(wrapper = response),
            companyInfo = buildCompanyInfo(wrapper = response),
            details = toActivityDetails(activity),
        )
    }
}
