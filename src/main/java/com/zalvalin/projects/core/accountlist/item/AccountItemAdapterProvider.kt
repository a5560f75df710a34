package com.zalvalin.projects.core.accountlist.item

import app.processor.secondary.CompoundProcessor
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount

class AccountItemAdapterProvider(private val itemProcessor: AccountItemProcessor) : LazyListProcessorDelegate<KeyedTeamworkAccount, AccountItem>() {

    /**
     * This getter builds a new ListUiModelProcessor on every read. getAwaitLatch gets a fresh
     * instance each call.
     */
    override val delegate: ListUiModelProcessor<KeyedTeamworkAccount, AccountItem>
        get() = ListUiModelProcessor.Builder(itemProcessor).build()

    override fun getAwaitLatch(): CompoundProcessor<*, *> {
        return delegate
    }
}
