/*
 * Specializes the generic push handler for project push notifications. It passes every dependency
 * straight to the base class and supplies only the way a link is read from a notification.
 */
package app.push

import android.content.Context
import app.account.data.SessionInfo
import app.account.prefs.AppFlowDataStore
import app.account.remote.manager.RemoteAccountService
import app.account2.ProjectsAccountMapper
import app.preferences.PreferencesProvider
import app.push2.ProjectsPushRepository
import app.url.LinkUrlBuilder
import com.zalvalin.projects.business.entity.push.ProjectsPushNotification

class ProjectsPushHandler(
        appContext: Context,
        urlInteractor: LinkUrlBuilder,
        notificationsRepo: ProjectsPushRepository,
        activeAccountRepo: SessionInfo,
        accountsRepo: ProjectsAccountMapper,
        credentialsRepo: AppFlowDataStore,
        accountPrefsDelegate: PreferencesProvider,
        androidAccountsRepo: RemoteAccountService
) : PushNotificationHandler<ProjectsPushNotification>(
        appContext,
        urlInteractor,
        notificationsRepo,
        activeAccountRepo,
        accountsRepo,
        credentialsRepo,
        accountPrefsDelegate,
        androidAccountsRepo
), ProjectsPushSource {
    /**
     * A null result makes the base getDeepLink throw a PushNotificationException; a null extraInfo
     * is already rejected there before this is called.
     */
    override fun getNotificationLink(pushNotification: ProjectsPushNotification): String? {
        return pushNotification.extraInfo?.link
    }
}
