/*
 * Builds intents for the login, home and push-launcher screens, builds mail, map and phone Uris,
 * and opens Uris in other apps. Screen intents go through buildIntent, which sets data and extras
 * and then calls addNewClearTaskFlags. The add-account intent sets its data and extras directly,
 * so it skips that flag step.
 */
package com.zalvalin.projects.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.account.interactor.TeamworkAccountPairs as AccountPairs
import app.filetypes.hasFileScheme
import app.ui.util.IntentUtils
import com.zalvalin.projects.core.home.HomeActivity
import com.zalvalin.projects.core.login.ProjectsAppLoginActivity
import com.zalvalin.projects.core.push.PushNotificationsLauncherActivity
import com.zalvalin.projects.core.util.intent.addNewClearTaskFlags

object ActivityIntents {

    @JvmStatic
    fun createAddAccountIntent(
        context: Context,
        ignoreInstallationUserPairs: AccountPairs? = null,
        extras: Bundle = Bundle()
    ): Intent {
        val intent = Intent(context, ProjectsAppLoginActivity::class.java)
        // The bundle is changed in place, including a caller-supplied one. A null
        // ignoreInstallationUserPairs is still stored under its key.
        extras.apply {
            putBoolean("extras:flag_add_account", true)
            putParcelable(
                "extras:flag_ignore_installation_user_pairs",
                ignoreInstallationUserPairs
            )
        }
        // Null data leaves the intent without a data Uri.
        applyDataAndExtras(intent, null, extras)
        return intent
    }

    @JvmStatic
    fun createHomeIntent(context: Context, data: Uri?, extras: Bundle?): Intent {
        return buildIntent(context, HomeActivity::class.java, data, extras)

    }

    private fun <T : Activity> buildIntent(
        context: Context,
        clazz: Class<T>,
        data: Uri?,
        extras: Bundle?,
    ): Intent {
        val intent = Intent(context, clazz)
        applyDataAndExtras(intent, data, extras)
        intent.addNewClearTaskFlags()
        return intent
    }

    @JvmStatic
    fun createLoginIntent(context: Context, data: Uri? = null, extras: Bundle? = null): Intent {
        return buildIntent(context, ProjectsAppLoginActivity::class.java, data, extras)
    }

    @JvmStatic
    fun createPushIntent(context: Context, data: Uri?, extras: Bundle? = null): Intent {
        return buildIntent(context, PushNotificationsLauncherActivity::class.java, data, extras)
    }

    /**
     * True when hasFileScheme reports false, so mailto, tel and geo Uris take openUri's external
     * branch.
     */
    private fun isUnsupportedUri(uri: Uri): Boolean {
        return !uri.hasFileScheme()
    }

    private fun applyDataAndExtras(intent: Intent, data: Uri?, extras: Bundle?) {
        with(intent) {
            this.data = data
            // A null bundle adds no extras; a non-null one is merged into the intent's extras.
            extras?.let { putExtras(it) }
        }
    }

    fun createMailUri(to: String): Uri {
        return Uri.fromParts("mailto", to, null)
    }

    fun createMapUri(address: String): Uri {
        // Spaces and commas stay unencoded and other reserved characters are escaped, e.g. "a&b,
        // c" becomes geo:0,0?q=a%26b, c.
        return Uri.parse("geo:0,0?q=${Uri.encode(address, " ,")}")

    }

    fun createTelUri(number: String): Uri {
        return Uri.fromParts("tel", number, null)
    }

    fun openUri(
        context: Context,
        uri: Uri,
        titleRes: Int = StringIds.open_uri_title,
        onError: (() -> Unit)? = null
    ) {
        // Non-file Uris go to IntentUtils.openUriInExternalApp with the resolved title. File Uris
        // only invoke onError, and nothing happens if onError is null.
        if (isUnsupportedUri(uri)) {
            val title = context.resources.getString(titleRes)
            IntentUtils.openUriInExternalApp(context, title, uri, onError)
        } else {
            onError?.invoke()
        }
    }
}
