/*
 * Provides `account.with(key)` as shorthand for building a `KeyedTeamworkAccount`.
 */
package com.zalvalin.launchpad.entity.account

fun TeamworkAccount.with(accountKey: String) = KeyedTeamworkAccount(accountKey, this)
