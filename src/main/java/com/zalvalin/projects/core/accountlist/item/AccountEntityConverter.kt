/*
 * Turns a KeyedTeamworkAccount into the AccountItem shown in the account list. The id, user
 * details and installation name come from the wrapped account, and the key comes from the wrapper.
 */
package com.zalvalin.projects.core.accountlist.item

import app.account.presenter.UserSession
import converter.EntityMapper
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import com.zalvalin.launchpad.entity.account.model.TeamworkUserBaseInfo
import com.zalvalin.projects.core.util.PeopleTextUtils

class AccountEntityConverter(private val activeAccountInfoInteractor: UserSession) : EntityMapper<KeyedTeamworkAccount, AccountItem> {

    override fun map(entity: KeyedTeamworkAccount): AccountItem {
        val account = entity.account
        // The argument order must match AccountItem's constructor, so the installation name
        // becomes domainName, which the item shows as its title.
        return AccountItem(
                account.id,
                entity.accountKey,
                getFullName(account.userBaseInfo),
                account.userBaseInfo.email,
                account.userBaseInfo.avatarUrl,
                account.accountConfig.installationName)
    }

    /**
     * How first and last name are joined, including blank parts, is left to
     * PeopleTextUtils.combineNames.
     */
    private fun getFullName(info: TeamworkUserBaseInfo): String {
        return PeopleTextUtils.combineNames(info.firstName, info.lastName)
    }
}
