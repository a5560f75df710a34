package com.zalvalin.auth.accountmanager

import androidx.annotation.Keep
import app.login.LabelResources

/**
 * Constants related to the account type and its associated authentication tokens.
 */
@Keep
object TeamworkAccountConstants {

    const val AUTH_TOKEN_TYPE_ACCESS_TOKEN = "com.zalvalin.access_token"

    /**
     * String resource id, resolved through Context.getString in getAuthTokenLabel; static getter
     * for Java callers.
     */
    @JvmStatic
    val AUTH_TOKEN_TYPE_ACCESS_TOKEN_LABEL: Int = LabelResources.accessTokenLabel

}
