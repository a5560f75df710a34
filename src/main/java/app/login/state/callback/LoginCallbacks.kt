package app.login.state.callback

import android.os.Bundle
import app.login.flow.view.error.ErrorListener
import com.zalvalin.launchpad.entity.account.TeamworkAccount

/**
 * Hears how a login ends: the account result bundle on success, an error bundle on failure.
 */
interface LoginCallbacks : ErrorListener {

    fun onSuccess(resultBundle: Bundle, account: TeamworkAccount, accountKey: String)

    fun onFailure(resultBundle: Bundle, throwable: Throwable)
}
