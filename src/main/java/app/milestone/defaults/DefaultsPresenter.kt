package app.milestone.defaults

import app.base.callbacks.VoidCallback
import app.broadcast.BroadcastDispatcher
import app.core.events.EventAwareCache
import app.events.AppEventType
import app.tasks.editor.TextEditor

internal class DefaultsPresenter constructor(private val defaultsRepo: TextEditor,
                                             eventManager: BroadcastDispatcher<AppEventType>) :
        EventAwareCache<Void, VoidCallback>(eventManager),
        MilestoneTitleView
{
    // The default filter reads and writes straight through to the editor's text, so nothing is cached here.
    override fun getDefaultFilter(): String = defaultsRepo.text

    override fun setDefaultFilter(status: String) {
        defaultsRepo.text = status
    }
}
