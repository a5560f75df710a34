/*
 * Turns account id pairs into comma-separated first:second entries, so (1,2),(3,4) gives
 * "1:2,3:4"; null or empty input yields null.
 */
package app.auth.launchpad

import app.account.interactor.TeamworkAccountPairs as AccountPairs
import app.text.NullableStrings

fun formatAccountIds(accountPairs: AccountPairs?): String? = run {
  fun compileAccountIds(pairs: List<Pair<Long, Long>>): String? =
      NullableStrings.stringOrNull(pairs.joinToString(",") { "${it.first}:${it.second}" })

  if (accountPairs == null || accountPairs.accountPairs.isEmpty()) {
    null
  } else {
    compileAccountIds(accountPairs.accountPairs)
  }
}
