/*
 * Converts accounts and their per-account app data to and from strings. Reading goes through
 * converters made by the parser factory, and writing goes through the response encoder. Subclasses
 * choose the app data type by passing its class, and the app data methods use that class in both
 * directions.
 */
package app.auth.launchpad

import app.account.auth.flow.AccountAppDataMapper
import app.converter.ConverterFactory
import app.converter.Encoder
import com.zalvalin.launchpad.entity.account.TeamworkAccount
import com.zalvalin.launchpad.entity.account.contract.AccountMarker
import java.io.IOException

abstract class AccountSerializer<Response : Any, AccountAppData : AccountMarker> protected constructor(
  accountCls: Class<AccountAppData>,
  protected open val parserFactory: ConverterFactory,
  protected open val responseSerializer: Encoder
) : AccountAppDataMapper<Response, AccountAppData> {

  private val accountClass: Class<AccountAppData> = accountCls

  /**
   * The key is whatever the encoder produces for the whole account object, typed as
   * TeamworkAccount, rather than only its ids.
   */
  override fun toAccountKey(account: TeamworkAccount): String =
      this.responseSerializer.encode(account, TeamworkAccount::class.java)

  @Throws(IOException::class)
  override fun fetchAppData(accountAppDataString: String): AccountAppData =
      parserFactory.createConverter<AccountAppData>(accountClass).convertString(accountAppDataString)

  override fun serializeAppData(accountAppData: AccountAppData): String =
      responseSerializer.encode(accountAppData, accountClass)

  @Throws(IOException::class)
  override fun fetchAccountById(teamworkAccountString: String): TeamworkAccount =
      this.parserFactory.createConverter<TeamworkAccount>(TeamworkAccount::class.java).convertString(
          teamworkAccountString
      )
}
