/*
 * Reuses the login activity's web view to sign in automatically. On each setLoading call it fills
 * the email and password fields of the loaded page with the credentials from the launch intent. It
 * then clicks the first element that carries the blue button classes. The launcher companion
 * builds the base intent and applies addNewClearTaskFlags to it.
 */
package com.zalvalin.projects.core.roboto.view

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.zalvalin.projects.core.common.view.activity.BaseLauncher
import com.zalvalin.projects.core.common.view.activity.getTypedArgumentsFromIntent
import com.zalvalin.projects.core.login.ProjectsAppLoginActivity
import com.zalvalin.projects.core.roboto.launchpad.RobotoLaunchpadArguments
import com.zalvalin.projects.core.util.intent.addNewClearTaskFlags
import org.json.JSONObject
import kotlin.reflect.KClass

class RobotoLaunchpadActivity : ProjectsAppLoginActivity() {
    companion object : BaseLauncher<RobotoLaunchpadArguments>() {
        override val activityClass: KClass<RobotoLaunchpadActivity> = RobotoLaunchpadActivity::class

        override fun createIntent(context: Context, args: RobotoLaunchpadArguments): Intent =
            super.createIntent(context, args).apply { addNewClearTaskFlags() }
    }

    /**
     * Runs the form scripts after every loading change, so they act on whatever page the web view
     * holds at that moment.
     */
    override fun setLoading(animate: Boolean) {
        super.setLoading(animate)

        fillLoginForm()
    }

    // Fills the login page with the passed credentials and submits it.
    private fun fillLoginForm() {
        val (username, password) = getTypedArgumentsFromIntent<RobotoLaunchpadArguments>()
        webView.apply {
            with(WebElementScripts) {
                setElementValue("loginemail", username)
                setElementValue("loginpassword", password)
                clickElement("w-button w-button--blue")
            }
        }
    }

    private object WebElementScripts {
        /**
         * Firing an input event after setting the value lets page scripts that listen for input
         * see the change.
         */
        fun WebView.setElementValue(elementId: String, value: String) {
            // The value is quoted as a JSON string so that it cannot break out of the script.
            evaluateJavascript("""
                var element = document.getElementById('$elementId');
                element.value = ${JSONObject.quote(value)};
                element.dispatchEvent(new Event('input'));
            """.trimIndent(), null)
        }

        /**
         * Only the first match is clicked; the class string may hold several space-separated
         * classes, and the element must carry all of them.
         */
        fun WebView.clickElement(elementClass: String) {
            evaluateJavascript("""
                document.getElementsByClassName('$elementClass')[0].click();
            """.trimIndent(), null)
        }
    }
}
