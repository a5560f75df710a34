/*
 * Pairs a `TeamworkAccount` with its account key and marks the pair as a `PageSource`.
 */
package com.zalvalin.launchpad.entity.account

import app.core.paging.PageSource

data class KeyedTeamworkAccount(
    val accountKey: String,
    val account: TeamworkAccount
) : PageSource
