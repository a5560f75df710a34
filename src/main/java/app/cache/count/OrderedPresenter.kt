/*
 * Orders entities by the Long ids that toItemIds extracts, and drops an id's stored position
 * whenever onTick reports that id.
 */
package app.cache.count

import app.base.callbacks.toItemIds
import app.broadcast.BroadcastDispatcher
import app.events.AppEventType

public abstract class OrderedPresenter<Data>(
    eventManager: BroadcastDispatcher<AppEventType>
) : OrderedCache<kotlin.Long, Data>(eventManager, { toItemIds(it as Any) }) {

    override fun onTick(id: kotlin.Long) {
        super.onTick(id)

        removeKey(id)
    }
}
