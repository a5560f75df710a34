/*
 * Turns a path into an https URL whose host is the given domain plus a fixed suffix.
 */
package app.url

import android.net.Uri
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.loader.callback.DataCallback

/**
 * Builds https URLs on an account's domain
 */
class DomainUrlBuilder(
    eventManager: BroadcastDispatcher<AppEventType>
) : EventAwareCache<Unit, DataCallback<Unit>>(eventManager),
    LinkUrlBuilder {

    override fun buildLink(domain: String, path: String): Uri {
        // Any scheme or host in path is replaced while its path, query and fragment are kept, so
        // domain acme with /tasks?id=3 keeps /tasks?id=3 on host acme plus the suffix.
        return Uri.parse(path).buildUpon().scheme("https").authority("$domain.workspace.example").build()
    }
}
