/*
 * Forwards secondary data and error reports to the pending StatusCallback only when one is
 * present. applyData instead delivers data straight to a given listener through onSecondaryData.
 */
package app.cache.holder

import app.interactor.params.DataParams
import app.loader.callback.StatusCallback

open class DataDispatcher<Data> :
    HolderBase<Data, Data>(),
    TickListener,
    StatusCallback<Data> {

    override fun onSecondaryData(data: Data) {
        pending.executeIfPresent { it.onSecondaryData(data) }
    }

    override fun showError(silent: Boolean) {
        pending.executeIfPresent { it.showError(silent) }
    }

    override fun applyData(listener: StatusCallback<Data>, data: Data, params: DataParams) {
        listener.onSecondaryData(data)
    }
}
