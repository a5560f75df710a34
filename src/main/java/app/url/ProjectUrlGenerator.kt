package app.url

import android.net.Uri
import app.account.presenter.UserSession
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.loader.callback.DataCallback

/**
 * Generates URLs on the active account's domain
 */
class ProjectUrlGenerator(
    private val activeAccountInteractor: UserSession,
    private val urlInteractor: LinkUrlBuilder,
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<Unit, DataCallback<Unit>>(eventManager),
    UrlService {

    override fun buildUrl(path: String): Uri {
        // Throws IllegalStateException when domain is null; otherwise its value is used as the
        // domain.
        val domainName = checkNotNull(activeAccountInteractor.domain) {
            "No active account domain found, can't generate URL!"
        }

        return urlInteractor.buildLink(domainName, path)
    }

    /**
     * Throws the same IllegalStateException as buildUrl when there is no active domain.
     */
    override fun buildPath(path: String): String {
        return buildUrl(path).toString()
    }
}
