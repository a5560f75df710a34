/*
 * Gives the account list processor AccountEntityConverter as its KeyedTeamworkAccount to
 * AccountItem mapping, with no behaviour of its own.
 */
package com.zalvalin.projects.core.accountlist.item

import app.processor.reactive.ListStreamPresenter
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount

class AccountItemProcessor(converter: AccountEntityConverter) : ListStreamPresenter<KeyedTeamworkAccount, AccountItem>(converter)
