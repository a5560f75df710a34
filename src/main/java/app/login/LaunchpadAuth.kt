package app.login

import android.net.Uri
import com.zalvalin.launchpad.entity.ProductName
import java.util.Locale
import timber.log.Timber

object LaunchpadAuth {

    @JvmStatic
    fun mapLoginError(errorTypeParam: String): String {
        // Known error types come back unchanged, and any other string maps to "unknown" with a
        // warning logged. For example, "access_denied" returns "unknown".
        return when (errorTypeParam) {
            "server_error" -> "server_error"
            "invalid_scope" -> "invalid_scope"
            else -> {
                var type = "unknown"
                Timber.w("App Login Flow returned unknown error of type '$errorTypeParam'")
                type
            }
        }
    }

    /**
     * Utility method to format the bearer header.
     *
     * E.g. `toBearerHeader("TOKENNNN")` will return `"Bearer TOKENNNN"`.
     */
    @JvmStatic
    fun toBearerHeader(token: String?) = "Bearer %s".format(Locale.US, token)

    /** @return The app login flow URL. */
    fun buildLoginUrl(product: ProductName, clientId: ByteArray, redirectUri: String, stateParam: String, email: String?, ignoreInstallations: String?): String = Uri.Builder()
        .scheme("https").authority("www.projecthub.example").path("launchpad/login")
        .appendQueryParameter("source", "android")
        .appendQueryParameter("product", product.value)
        .appendQueryParameter("client_id", String(clientId))
        .appendQueryParameter("state", stateParam)
        .appendQueryParameter("redirect_uri", redirectUri)
        .apply {
            // The email parameter is omitted entirely when email is null or empty.
            if (!email.isNullOrEmpty()) {
                appendQueryParameter("email", email)
            }
        }
        .apply {
            // Likewise, ignore_installations is added only for a non-empty value.
            if (!ignoreInstallations.isNullOrEmpty()) {
                appendQueryParameter("ignore_installations", ignoreInstallations)
            }
        }
        .build()
        .toString()
}
