/*
 * Stores projects accounts through the generic account repository and announces each newly created
 * one as an entity update. All constructor arguments but the event dispatcher go straight to the
 * base class.
 */
package app.account.di

import android.accounts.AccountManager
import app.account.data.AccountRepository
import app.account.format.AccountDisplayNames
import app.account.prefs.AppFlowDataWriter
import app.account.remote.manager.RemoteAccountWriter
import app.account2.ProjectsAccountMapper
import app.account2.ProjectsAccountRepository
import app.cache.context.EntityEventDispatcher
import app.entity2.getLastModifiedAt
import app.events.AppEventType
import com.zalvalin.auth.account.application.projects.ProjectsAccountResponseData
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount
import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.launchpad.entity.account.application.projects.ProjectsAccountData
import com.zalvalin.launchpad.entity.account.login.appflow.Installation
import data.access.event.ProjectEntityEvent

/**
 * The class also implements the projects repository and mapper interfaces. That lets AccountModule
 * hand it out as an AccountFlow through its ProjectsAccountMapper type.
 */
class ProjectsAccountManager(
    accountManager: AccountManager,
    storeTeamworkAccountsRepo: RemoteAccountWriter,
    accountConverter: ProjectsAccountConverter,
    accountKeyGenerator: AccountDisplayNames,
    credentialsRepo: AppFlowDataWriter,
    accountType: String,
    authTokenTypes: List<String>,
    private val eventManager: EntityEventDispatcher,
) : AccountRepository<ProjectsAccountResponseData, ProjectsAccountData>(
        accountManager,
        storeTeamworkAccountsRepo,
        accountConverter,
        accountKeyGenerator,
        credentialsRepo,
        accountType,
        authTokenTypes,
),
    ProjectsAccountRepository,
    ProjectsAccountMapper {

    /**
     * Creation itself is left to the base class. This override only adds the notification.
     */
    override fun createAccount(
        installation: Installation,
        accountResponse: ProjectsAccountResponseData,
    ): KeyedTeamworkAccount? {
        // If the base class returns null, the method returns null at once and no event is sent.
        val account = super.createAccount(installation, accountResponse) ?: return null
        // The event carries the new account's id, the TeamworkAccount class as entity type, and
        // the account's last-modified time. Listeners can therefore tell which account changed and
        // when.
        eventManager.dispatch(
            AppEventType.EntityUpdated,
            ProjectEntityEvent(
                account.account.id,
                TeamworkAccount::class.java,
                lastModifiedAt = account.getLastModifiedAt(),
            ),
        )
        return account
    }
}
