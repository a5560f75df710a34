/*
 * Passes each listener call on to an optional delegate; while no delegate is set, every call does
 * nothing and returns Unit.
 */
package app.cache.draft.listener

import app.cache.draft.SendResult
import app.core.paging.PageSource
import app.interactor.params.DataParams

// forwards every call to the delegate, if one is set
open class ForwardingUpdateListener<Identifier, Data: PageSource>
    : DraftItemListener<Identifier, Data> {
    /**
     * Each call reads this afresh, so replacing or clearing it takes effect on the next call.
     */
    var delegate: DraftItemListener<Identifier, Data>? = null

    override fun startDelayed(error: SendResult, delay: Long, action: () -> Unit) =
        delegate?.startDelayed(error, delay, action) ?: Unit

    override fun onData(data: Data, params: DataParams) = delegate?.onData(data,params) ?: Unit
    override fun showErrorWithParams(showError: Boolean, params: DataParams)
        = delegate?.showErrorWithParams(showError, params) ?: Unit

    override fun updateDraft(id: Identifier, delay: Long) = delegate?.updateDraft(id, delay) ?: Unit

}
