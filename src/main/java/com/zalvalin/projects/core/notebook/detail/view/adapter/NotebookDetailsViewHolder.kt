/*
 * Renders one notebook's HTML content in a WebView and reports when layout starts and ends. A bind
 * starts a cycle: it marks a finish as pending, calls the start callback and loads the wrapped
 * HTML. When the page finishes, the finish is posted on the main handler after a delay. A detach
 * also ends the cycle, so the start and finish callbacks stay paired even when the row leaves the
 * screen first.
 */
package com.zalvalin.projects.core.notebook.detail.view.adapter

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.concurrent.MainHandler
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.ViewAttachStateListener
import com.zalvalin.projects.core.common.view.adapter.ItemViewHolder
import com.zalvalin.projects.core.notebook.model.NotebookContent
import com.zalvalin.projects.core.util.findView

class NotebookDetailsViewHolder(
    itemView: View,
    private val onUrlClick: (String?) -> Boolean,
    private val onLayoutStartCallback: () -> Unit,
    private val onLayoutFinishCallback: () -> Unit
) : ItemViewHolder<NotebookContent>(itemView) {

    private val webView = findView<WebView>(R.id.notebookWebView)
    private val handler = MainHandler()
    /**
     * True from bind until the finish callback has fired once, so the finish callback runs at most
     * once per bind.
     */
    private var finishPending = false

    init {
        webView.webViewClient = NotebookWebViewClient()

        // On detach the cycle is closed at once, so an owner waiting for the finish is not left
        // waiting on a row that is gone.
        itemView.addOnAttachStateChangeListener(ViewAttachStateListener(
            onDetached = {
                layoutFinished()
            }
        ))
    }


    override fun bind(uiModel: NotebookContent) {
        finishPending = true
        onLayoutStartCallback()
        // Passing false clears only the in-memory cache and keeps the WebView's disk cache files.
        webView.clearCache(false)

        val htmlStyledContent = wrapHtml(uiModel.content)

        // With the asset base URL, the relative stylesheet link in the wrapper resolves to
        // notebook_styles.css in the app's assets.
        webView.loadDataWithBaseURL(
            "file:///android_asset/", htmlStyledContent, "text/html", "utf-8",
            null
        )
    }

    /**
     * Places the content in the body of a page that links the notebook stylesheet; the content
     * goes in as a format argument, so a percent sign inside it is not read as a format code.
     */
    private fun wrapHtml(sequence: CharSequence):String = String.format(
        "<html>" +
                "<head>" +
                "<link href=\"notebook_styles.css\" " +
                "type=\"text/css\" " +
                "rel=\"stylesheet\"/>" +
                "</head>" +
                "<body>" +
                "%s" +
                "</body>" +
                "</html>", sequence
    )

    private inner class NotebookWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // We need to mimic that we are finished later than we actually are
            handler.postDelayed(
                InvokeRunnable { layoutFinished() },
                LAYOUT_FINISH_DELAY_MS
            )
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean {
            // True keeps the WebView from loading the URL itself; false lets the WebView load it.
            return onUrlClick(url)
        }
    }

    private fun layoutFinished() {
        // A null token removes every pending post on this handler, so a queued delayed finish
        // cannot fire a second time after a detach.
        handler.removeCallbacksAndMessages(null)
        if (finishPending) {
            finishPending = false
            onLayoutFinishCallback()
        }
    }

    private companion object {
        private const val LAYOUT_FINISH_DELAY_MS = 500L
    }
}
