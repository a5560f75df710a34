/*
 * Acts as a PageListener that shows a copied-to-clipboard toast. The selected label id is read as
 * a string resource and put into StringIds.copiedToClipboard. The context comes from a
 * ContextProvider. create lets one object that is both a ToastHelper and a ContextProvider fill
 * both roles.
 */
package com.zalvalin.projects.core.toast

import app.ui.feedback.ToastHelper
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.listing.PageListener
import com.zalvalin.ui.components.view.host.screen.ContextProvider

open class ToastMessenger(private val toastView: ToastHelper, private val contextHolder: ContextProvider) : PageListener {

    override fun onPageSelected(labelId: Int) {
        // Any failure, such as getContextOrThrow throwing or an unknown resource id, is caught and
        // dropped. The toast is then simply not shown.
        runCatching {
            with(contextHolder) {
                toastView.makeToastText(getContextOrThrow().getString(StringIds.copiedToClipboard,
                        getContextOrThrow().getString(labelId)), true)
            }
        }
    }

    companion object {
        /**
         * The same object is passed as both constructor arguments.
         */
        fun <T> create(combinedDelegate: T): ToastMessenger
                where T : ToastHelper, T : ContextProvider = ToastMessenger(combinedDelegate,
                combinedDelegate)
    }
}
