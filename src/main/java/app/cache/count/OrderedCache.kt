/*
 * Records, for each key that keyGenerator derives from incoming data, its absolute position, and
 * publishes the whole key-to-position map as one data item under a fixed key. onData merges new
 * positions and then disables the cache, whose setEnabled saves a snapshot. refresh and
 * onLoadComplete empty the map, and removeKey drops one entry.
 */
package app.cache.count

import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.core.paging.Page
import app.events.AppEventType
import app.interactor.params.DataParams
import app.loader.callback.DataCallback
import com.zalvalin.data.repository.request.DataItems

public abstract class OrderedCache<Key, Data>(
    eventManager: BroadcastDispatcher<AppEventType>,
    private val keyGenerator: (Data) -> Set<Key>
) :
    EventAwareCache<Map<Key, kotlin.Int>, DataCallback<Map<Key, kotlin.Int>>>(eventManager),
    CountingStore<Key, Data> {

    private var orderMap: MutableMap<Key, kotlin.Int> = LinkedHashMap()

    /**
     * Only Page data carries an offset; any other data counts positions from zero.
     */
    private fun Data.offset(): kotlin.Int {
        return if (this is Page<*>) {
            offset()
        } else 0
    }

    private fun saveOrder(silent: kotlin.Boolean) {
        val defaultParams = DataParams.FACTORY.create(silent)
        // toMap copies the entries, so later changes to orderMap leave the published item as it
        // was.
        val responseData = DataItems.create<Map<Key, kotlin.Int>>(orderMap.toMap())
        processDataItem(responseData, MANUAL_ORDER_DATA_KEY, defaultParams)
    }

    override fun setEnabled(enabled: kotlin.Boolean) {
        super.setEnabled(enabled)

        // The enabled value is passed on as the silent flag of the save.
        saveOrder(enabled)
    }

    override fun onData(data: Data, params: DataParams) {
        val offset = data.offset()

        // Example: a page at offset 20 that yields keys a and b maps a to 20 and b to 21.
        // Positions follow the iteration order of the returned set.
        val map = keyGenerator(data).mapIndexed { index, t ->
            t to index + offset
        }.toMap()

        // A key seen again takes its newer position.
        orderMap.putAll(map)

        // This will trigger cache update
        setEnabled(false)
    }

    override fun refresh() {
        super.refresh()

        orderMap.clear()
    }

    override fun onLoadComplete() {
        // Unlike refresh, this clears the map without publishing the emptied state.
        orderMap.clear()
    }

    override fun countKeys(orderMap: Map<Key, kotlin.Int>) {
    }

    override fun showErrorWithParams(silent: kotlin.Boolean, params: DataParams) {
    }

    open fun removeKey(key: Key) {
        orderMap.remove(key)
    }

    companion object {
        private const val MANUAL_ORDER_DATA_KEY = "manual_order_data"
    }
}
