/*
 * Supplies the account objects: the system AccountManager, a token service, an AES-based
 * credentials cipher, the account store and converter views, token types, account key names and
 * fixed identifier strings. Most providers just expose an existing object under an interface type.
 */
package app.di.modules.account

import android.accounts.AccountManager
import android.content.Context
import app.account.auth.flow.AccountAppDataMapper
import app.account.data.AccountFlow
import app.account.di.AccessTokenKeys
import app.account.di.ProjectsAccountConverter
import app.account.format.AccountDisplayNames
import app.account.format.AccountKeys
import app.account.remote.manager.RemoteAccountService
import app.account.remote.manager.RemoteAccountWriter
import app.account2.ProjectsAccountMapper
import app.crypto.AesCipher
import app.crypto.Cipher2

object AccountModule {
    /**
     * Fetches the platform AccountManager for the given context.
     */
    fun provideAccountManager(context: Context): AccountManager {
        return AccountManager.get(context)
    }

    fun provideTokenRepo(repo: RemoteAccountWriter): RemoteAccountService {
        return repo
    }

    fun provideCredentialsStore(context: Context): Cipher2 {
        return AesCipher(context)
    }

    /**
     * Returns the given mapper itself, typed as an AccountFlow with both type arguments left as
     * wildcards.
     */
    fun provideAccountStoreRepo(
        repo: ProjectsAccountMapper
    ): AccountFlow<*, *> {
        return repo
    }

    /**
     * Returns the shared list from AccessTokenKeys rather than a copy built here.
     */
    fun provideAuthTokenTypes(): List<String> {
        return AccessTokenKeys.accessTokenKeys
    }

    fun provideSenderId(): String {
        return "YOUR_SENDER_ID"
    }

    /**
     * Exposes the projects converter through the wildcard mapper interface.
     */
    fun provideAccountConverter(
        converter: ProjectsAccountConverter
    ): AccountAppDataMapper<*, *> {
        return converter
    }

    fun provideAccountKeyGenerator(): AccountDisplayNames = AccountKeys

    /**
     * Returns a fixed account type string, the same on every call.
     */
    fun provideAccountType(): String = "com.zalvalin.account.projects"
}
