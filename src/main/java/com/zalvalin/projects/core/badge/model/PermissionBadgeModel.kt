/*
 * Decides which permission badge a person shows and loads its drawable on first request. A pending
 * invitation wins over site owner, which wins over administrator; with none of these there is no
 * badge. The loaded Badge is cached in badgeIcon and returned on later calls.
 */
package com.zalvalin.projects.core.badge.model

import android.content.Context
import app.observable.ObservableModel
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.badge.Badge

class PermissionBadgeModel(
    private val administrator: Boolean,
    private val siteOwner: Boolean,
    private val invitationStatus: String
) : ObservableModel(1) {

    /**
     * Set only by loadBadgeIcon. It stays null when no badge applies, so each getBadgeDrawable
     * call then reruns the lookup and again returns null.
     */
    private var badgeIcon: Badge? = null

    /**
     * Only the three constructor flags are compared; the cached badgeIcon plays no part in
     * tracking.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is PermissionBadgeModel) {
            return false
        }
        return administrator == other.administrator &&
                siteOwner == other.siteOwner &&
                invitationStatus == other.invitationStatus
    }

    private fun loadBadgeIcon(context: Context): Badge? {
        val badgeIconRes = badgeIconRes
        badgeIcon = if (badgeIconRes != null) {
            context.getDrawable(badgeIconRes)!!.run { Badge(this, 48) }
        } else null
        return badgeIcon
    }

    fun getBadgeDrawable(context: Context): Badge? {
        return badgeIcon ?: loadBadgeIcon(context)
    }

    /**
     * Example: siteOwner and administrator both true with a status other than PENDING gives
     * badgeSiteOwner; a PENDING status gives badgePending whatever the flags are.
     */
    val badgeIconRes: Int?
        get() {
            return if (invitationStatus == "PENDING") {
                ResourceIds.badgePending
            } else if (siteOwner) {
                ResourceIds.badgeSiteOwner
            } else if (administrator) {
                ResourceIds.badgeAdministrator
            } else null
        }
}
