/*
 * Holds one account row for the picker list. The installation name is its title, the email its
 * subtitle and the avatar URL its label, while name, email and domain together form the filter
 * text.
 */
package com.zalvalin.projects.core.accountlist.item

import android.content.res.Resources
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.picker.result.BasePickerItem

class AccountItem(
        id: Long,
        val accountKey: String,
        private val userFullName: String,
        private val userEmail: String,
        private val avatarUrl: String?,
        private val domainName: String) : BasePickerItem(id) {
    override val title: String
        get() = domainName
    override val subtitle: String
        get() = userEmail

    fun getDisplayText(resources: Resources): CharSequence {
        return resources.getString(StringIds.accountDisplayText, userFullName, domainName)
    }

    /**
     * Returns true only when the base check passes and all five own fields are equal; any other
     * type always gives false.
     */
    override fun isTracked(other: Any): Boolean {
        if (other !is AccountItem) {
            return false
        }

        return super.isTracked(other) && (accountKey == other.accountKey
                && userFullName == other.userFullName
                && userEmail == other.userEmail
                && avatarUrl == other.avatarUrl
                && domainName == other.domainName)
    }

    /**
     * Fields are joined with single spaces so a query can match any of the three, and an empty
     * field leaves a double space.
     */
    override fun getFilterText(): String {
        return "$userFullName $userEmail $domainName"
    }

    override val label: String?
        get() = avatarUrl
}
