package app.auth.launchpad

import app.account.interactor.AccountPairs
import app.core.common.text.stringOrNull

/**
 * A null or empty pair list gives null; otherwise, e.g. [(1,2),(3,4)] gives "1:2,3:4".
 */
fun formatAccountIds(accountPairs: AccountPairs?): String? = run {
  fun compileAccountIds(pairs: List<Pair<Long, Long>>): String? =
      pairs.joinToString(",") { "${it.first}:${it.second}" }.stringOrNull()

  if (accountPairs == null || accountPairs.pairs.isEmpty()) {
    null
  } else {
    compileAccountIds(accountPairs.pairs)
  }
}
