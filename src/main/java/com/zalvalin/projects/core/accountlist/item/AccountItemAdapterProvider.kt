/*
 * Supplies the account list processor: each item is converted by the injected
 * AccountItemProcessor, wrapped with its secondary processors.
 */
package com.zalvalin.projects.core.accountlist.item

import app.processor.secondary.CompoundProcessor
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount

class AccountItemAdapterProvider(private val itemProcessor: AccountItemProcessor) : LazyListProcessorDelegate<KeyedTeamworkAccount, AccountItem>() {

    /**
     * This builds a new ListUiModelProcessor on every call. awaitLatch gets a fresh
     * instance each call.
     */
    override fun createDelegate(): ListUiModelProcessor<KeyedTeamworkAccount, AccountItem> =
        ListUiModelProcessor.Wrapper(itemProcessor).withSecondaryProcessors()

    /**
     * The returned processor maps a whole List of KeyedTeamworkAccount to a List of AccountItem,
     * as the CompoundProcessor type requires.
     */
    override fun awaitLatch(): CompoundProcessor<List<KeyedTeamworkAccount>, List<AccountItem>> {
        return createDelegate()
    }
}
