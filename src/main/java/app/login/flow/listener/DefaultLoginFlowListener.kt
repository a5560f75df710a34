/*
 * Base listener whose success, failure, web-flow-completed and security-check-failed callbacks all
 * do nothing, so subclasses override only the events they need.
 */
package app.login.flow.listener

import android.os.Bundle
import app.login.flow.view.error.ErrorListener
import com.zalvalin.launchpad.entity.account.TeamworkAccount

open class DefaultLoginFlowListener : LoginScreenCallback, ErrorListener {
    override fun onSuccess(
        resultBundle: Bundle,
        account: TeamworkAccount,
        accountKey: String,
    ) {
        // No-op by default
    }

    override fun onFailure(resultBundle: Bundle, throwable: Throwable) {
        // No-op by default
    }
    override fun onWebLoginFlowCompleted() {
        // No-op by default
    }

    override fun onSecurityCheckFailed() {
        // No-op by default
    }
}
