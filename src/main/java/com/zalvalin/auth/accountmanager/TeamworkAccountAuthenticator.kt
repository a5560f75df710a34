package com.zalvalin.auth.accountmanager

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Authenticator implementation for the account type, allowing accounts to be added
 * and access tokens to be retrieved using the [AccountManager].
 *
 * @property context [Context] for use by the authenticator.
 * @property accountManager [AccountManager] for interaction with the account type system.
 * @property loginActivityClass [AccountAuthenticatorActivity] to be used by the authenticator when
 * generating the intents for the 'Add Account' option and when no access token is available.
 */
class TeamworkAccountAuthenticator(
    private val context: Context,
    private val accountManager: AccountManager,
    private val loginActivityClass: Class<out AccountAuthenticatorActivity>,
) : AbstractAccountAuthenticator(context) {
    companion object {

        /**
         * Every unsupported operation replies with this false KEY_BOOLEAN_RESULT.
         */
        private fun buildNegativeResult(): Bundle = Bundle().apply {
            putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)
        }

        /**
         * Public, unlike buildNegativeResult, so code outside the authenticator can report success
         * in the same name, type and true-result shape.
         */
        fun buildSuccessResult(accountType: String, accountName: String): Bundle =
            Bundle().apply {
                putString(AccountManager.KEY_ACCOUNT_NAME, accountName)
                putString(AccountManager.KEY_ACCOUNT_TYPE, accountType)
                putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true)
            }

    }

    private fun createIntentBundle(
        response: AccountAuthenticatorResponse,
        accountName: String? = null,
        isNewAccount: Boolean = true,
    ): Bundle {
        return Intent(context, loginActivityClass).apply {
            putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
            // Null when adding an account.
            putExtra(AccountAuthenticatorActivity.USERNAME_EXTRA, accountName)
            putExtra(AccountAuthenticatorActivity.IS_NEW_ACCOUNT_EXTRA, isNewAccount)
            if (isNewAccount) {
                // Set only for new accounts, so the re-login intent from getAuthToken never
                // carries it.
                putExtra("extras:flag_add_account", true)
            }
            // CLEAR_TASK only takes effect together with NEW_TASK, so the login activity starts in
            // a fresh task with any existing one cleared.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }.let { intent ->
            Bundle().apply {
                // A KEY_INTENT result makes AccountManager launch the activity instead of
                // returning a result. The response travels in the intent so the activity can reply
                // later.
                putParcelable(AccountManager.KEY_INTENT, intent)
            }
        }
    }

    /**
     * @inheritDoc
     */
    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle,
    ): Bundle {
        // Return Intent to add new account
        return createIntentBundle(response)
    }

    /**
     * @inheritDoc
     */
    override fun confirmCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        options: Bundle?,
    ): Bundle {
        // This operation is not supported
        return buildNegativeResult()
    }

    /**
     * @inheritDoc
     */
    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle {
        // This operation is not supported
        return buildNegativeResult()
    }

    /**
     * @inheritDoc
     */
    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle,
    ): Bundle {
        return when {
            // Any other token type gets a bad-request error code, never a login intent.
            authTokenType != TeamworkAccountConstants.AUTH_TOKEN_TYPE_ACCESS_TOKEN -> {
                Bundle().apply {
                    putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_REQUEST)
                }
            }

            else -> {
                // A missing or empty cached token and a SecurityException both yield null, so the
                // elvis below falls back to the login intent for this account name with
                // isNewAccount false.
                try {
                    // Make a System.Intent to call the Login Activity if an access token for the selected account cannot be found
                    val accessToken = accountManager.peekAuthToken(account, authTokenType)
                    // peekAuthToken reads only the cached token, and an empty string counts as no
                    // token.
                    if (!accessToken.isNullOrEmpty()) {
                        // Return the access token
                        Bundle().apply {
                            putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                            putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                            putString(AccountManager.KEY_AUTHTOKEN, accessToken)
                        }
                    } else {
                        // No access token exists
                        null
                    }
                } catch (e: SecurityException) {
                    // The token could not be read; fall back to the login intent.
                    null
                } ?: createIntentBundle(response, account.name, false)
            }
        }
    }

    /**
     * @inheritDoc
     */
    override fun getAuthTokenLabel(authTokenType: String): String? =
        if (TeamworkAccountConstants.AUTH_TOKEN_TYPE_ACCESS_TOKEN == authTokenType) {
            context.getString(TeamworkAccountConstants.AUTH_TOKEN_TYPE_ACCESS_TOKEN_LABEL)
        } else {
            // Other token types have no label.
            null
        }

    /**
     * @inheritDoc
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<out String>): Bundle {
        // This operation is not supported
        return buildNegativeResult()
    }

    /**
     * @inheritDoc
     */
    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String?,
        options: Bundle,
    ): Bundle {
        // This operation is not supported
        return buildNegativeResult()
    }

}
