/*
 * Joins the installation id and account id with a colon, so 7 and 42 give "7:42"; display names
 * reuse that key.
 */
package app.account.format

import com.zalvalin.launchpad.entity.account.TeamworkAccount

object AccountKeys : AccountDisplayNames {

  override fun getAccountDisplayName(account: TeamworkAccount): String =
      buildSessionKey(account.installationId, account.id)

  override fun buildSessionKey(installationId: Long, id: Long): String =
      "$installationId:$id"
}
