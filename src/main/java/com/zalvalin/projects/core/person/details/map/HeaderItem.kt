/*
 * Builds the profile header from a combined name as title, a subtitle made from job title and
 * company, and an optional badge icon colour and label chosen by the viewer's relation to the
 * person. Colour and string resources are kept as ids and resolved against a Context or Resources
 * only when a view asks for them.
 */
package com.zalvalin.projects.core.person.details.map

import android.content.Context
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import app.observable.isModelEqual
import com.zalvalin.projects.core.AppColors
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.badge.model.PermissionBadgeModel
import com.zalvalin.projects.core.util.PeopleTextUtils

class HeaderItem(
    firstName: String,
    lastName: String,
    jobTitle: String?,
    val avatarUrl: String?,
    companyName: String,
    private val badgeUiModel: PermissionBadgeModel,
    private val isCollaborator: Boolean,
    private val isContact: Boolean,
) : ProfileItem(
    itemType = ProfileSection.BasicDetailsHeader,
) {
    val title: CharSequence = PeopleTextUtils.combineNames(firstName, lastName)

    /**
     * A null or blank job title leaves only the company, so job title "Designer" with company
     * "North" gives "Designer - North", and a null job title gives "North".
     */
    val subtitle: CharSequence =
        if (jobTitle.isNullOrBlank()) {
            companyName
        }
        else "$jobTitle - $companyName"

    /**
     * Collaborator wins over contact when both flags are set; with neither, both icon and label
     * stay null.
     */
    private val badgeIconRes =
        when {
            isCollaborator -> AppColors.collaboratorBadge
            isContact -> AppColors.contactBadge
            else -> null
        }
    private var badgeLabelRes =
        when {
            isCollaborator -> StringIds.collaboratorLabel
            isContact -> StringIds.contactLabel
            else -> null
        }

    override fun isTracked(other: Any): Boolean {
        return when (other) {
            is HeaderItem ->
                isCollaborator == other.isCollaborator &&
                        isContact == other.isContact &&
                        avatarUrl == other.avatarUrl &&
                        title == other.title &&
                        subtitle == other.subtitle &&
                        badgeUiModel.isModelEqual(other.badgeUiModel)
            else -> false
        }
    }

    fun resolveBadge(context: Context) = badgeUiModel.getBadgeDrawable(context)

    /**
     * Returns null when no badge applies, otherwise the colour int resolved with the context's
     * current theme.
     */
    fun resolveBadgeIcon(context: Context) = badgeIconRes?.let {
        ResourcesCompat.getColor(context.resources, it, context.theme)
    }

    fun resolveBadgeLabel(resources: Resources): CharSequence? = badgeLabelRes?.let(resources::getString)
}
