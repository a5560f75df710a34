/*
 * List item model for a person, built on PersonHandleModel, that adds a display title and
 * subtitle, an owner flag, and a badge. The owner flag is exposed through isCompany. isTracked
 * compares these fields on top of the base comparison to decide whether two models hold the same
 * content.
 */
package com.zalvalin.projects.core.people.mapping

import android.content.Context
import app.observable.isModelEqual
import com.zalvalin.projects.core.badge.model.ContactView
import com.zalvalin.projects.core.badge.model.PermissionBadgeModel
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.badge.Badge

open class PersonItemModel(
        id: Long,
        override val firstName: String,
        override val lastName: String,
        subtitleText: String?,
        handle: String,
        final override val companyName: String,
        private val owner: Boolean,
        avatarUrl: String?,
        private val badgeModel: PermissionBadgeModel
) : PersonHandleModel(id, firstName, lastName, handle, companyName, avatarUrl),
        ContactView {

    /**
     * The title is read once from the base class's name at construction.
     */
    val title: CharSequence = name

    /**
     * contains the job title whenever that's possible
     */
    val subtitle: CharSequence = if (subtitleText.isNullOrBlank()) companyName else subtitleText

    /**
     * The result is the owner flag passed in, which the converter takes from
     * userPermissions.isInOwnerCompany.
     */
    final override fun isCompany(): Boolean = owner

    fun getBadge(context: Context): Badge? = badgeModel.getBadgeDrawable(context)

    /**
     * All checks must pass. For example, two models equal in base fields, title and subtitle but
     * with owner true against false return false.
     */
    override fun isTracked(other: Any): Boolean {
        return (other is PersonItemModel
                && super.isTracked(other)
                && title == other.title
                && subtitle == other.subtitle
                && owner == other.owner
                && isModelEqual(badgeModel, other.badgeModel))
    }
}
