package app.util

import android.accounts.AccountManager
import android.net.Uri
import java.io.IOException

object TeamworkAuthUtils {

    /**
     * The AccountManager error code of a failed login: a network error for I/O failures, bad
     * authentication for the rest.
     */
    @JvmStatic
    fun getErrorCode(th: Throwable): Int =
        if (th is IOException) AccountManager.ERROR_CODE_NETWORK_ERROR
        else AccountManager.ERROR_CODE_BAD_AUTHENTICATION

    /**
     * The host of an installation's URL, or the text itself when it is no URL.
     */
    @JvmStatic
    fun getDomainFromUrl(url: String): String = Uri.parse(url).host ?: url
}
