/*
 * Feeds the HTML renderer's text from the session's display name, read again on each call.
 */
package com.zalvalin.projects.core.account

import app.account.presenter.UserSession
import app.ui.html.HtmlRenderer

class ActiveAccountNameSource(private val activeAccountInteractor: UserSession): HtmlRenderer.TextSource {

    override fun getText() = activeAccountInteractor.displayName
}
