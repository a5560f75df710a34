/*
 * Turns download queries into data requests whose source action enqueues a DownloadManager
 * download and returns its id. query wraps enqueue in a request builder set to the NO_CACHE
 * strategy, and enqueue gets the DownloadManager.Request from buildRequest. Construction registers
 * a receiver for the download-complete broadcast with the given context, so each instance
 * registers its own receiver. The two factory parameters supply the IntentFilter and the
 * DownloadManager.Request, and the secondary constructor uses the platform constructors for both.
 */
package app.download2

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.zalvalin.data.repository.request.DataRequest2.CacheRequestBuilder
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataStrategy
import com.zalvalin.data.repository.request.builder.requestBuilder
import data.provider.ProviderQuery
import timber.log.Timber

/**
 * Queues downloads through the system DownloadManager. Nothing is cached, so clear and clearMemoryCache
 * do nothing.
 */
class SystemDownloadRepository(private val context: Context,
                               private val downloadManager: DownloadManager,
                               private val requestProcessor: DataRequestProcessor,
                               private val intentFilterFactory: (String) -> IntentFilter,
                               private val requestFactory: (Uri) -> DownloadManager.Request)
    : ProviderQuery {

    /**
     * This runs for the secondary constructor too, because that constructor delegates to the
     * primary one.
     */
    init {
        registerCompletionReceiver()
    }

    constructor(context: Context, downloadManager: DownloadManager,
                requestProcessor: DataRequestProcessor): this(context, downloadManager, requestProcessor,
        { IntentFilter(it) }, { DownloadManager.Request(it) })

    override fun query(uri: Uri, fileName: String, title: CharSequence,
                       description: CharSequence?, mimeType: String?): DataRequest.DataRequestBuilder<Long> {
        // The tag carries the URI, so the context name differs per address. enqueue is not called
        // here, only when the request's source action is invoked.
        return newRequest(CacheRequestBuilder(), "download:$uri") {
            enqueue(uri, fileName, title, description, mimeType)
        }
    }

    /**
     * Replaces each run of two or more dots with one dot; for example 'a..b...txt' becomes
     * 'a.b.txt', and single dots stay.
     */
    fun collapseDots(fileName: String) = fileName.replace(repeatedDotsPattern, ".")

    fun buildRequest(uri: Uri, fileName: String, title: CharSequence,
                     description: CharSequence?, mimeType: String?): DownloadManager.Request {
        val request = requestFactory(uri)

        if (mimeType != null)
            request.setMimeType(mimeType)

        val collapsedName = collapseDots(fileName)
        val changed = fileName != collapsedName
        // The original name is escaped so it matches literally in the title and description, and
        // every occurrence is swapped for the collapsed name. The replacement is escaped too, so a
        // '$' or '\' in the name is not read as a group reference. This is skipped when collapsing
        // left the name unchanged.
        val regex = Regex(Regex.escape(fileName))
        val title = if (changed) regex.replace(title, Regex.escapeReplacement(collapsedName)) else title
        val description = if (changed) description?.let { regex.replace(it, Regex.escapeReplacement(collapsedName))  } else description

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setTitle(title)
        request.setDescription(description)

        // The file is saved under the public Downloads directory with the collapsed name, so it
        // matches the adjusted title.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, collapsedName)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            request.allowScanningByMediaScanner()
        }
        return request
    }

    private fun enqueue(uri: Uri, fileName: String, title: CharSequence,
                        description: CharSequence?, mimeType: String?): Long {
        val request = buildRequest(uri, fileName, title, description, mimeType)
        return downloadManager.enqueue(request)
    }

    private fun <T> newRequest(request: CacheRequestBuilder<T>, tag: String, sourceAction: () -> T): DataRequest.DataRequestBuilder<T> {
        request.apply {
            // The context name is built from this class's simple name and the tag, for example
            // 'SystemDownloadRepository:download:<uri>'.
            setContextName("${SystemDownloadRepository::class.simpleName}:$tag")
            withCacheModeCheck()
            setSourceAction { sourceAction() }
        }
        return requestProcessor.requestBuilder(request).apply {
            useDefaultContext()
            setStrategy(DataStrategy.NO_CACHE)
        }
    }

    private fun registerCompletionReceiver() {
        val filter = intentFilterFactory(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        context.registerReceiver(DownloadCompleteReceiver(), filter)
    }

    override fun clearMemoryCache() {}

    override fun clear() {}

    private inner class DownloadCompleteReceiver: BroadcastReceiver() {
        /**
         * This only logs the id. A missing extra logs -1, and a null intent is ignored.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.run {
                val id = getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                Timber.d("File with id ($id) downloaded")
            }
        }
    }

    private companion object {
        /**
         * The pattern is compiled on the first call to collapseDots and then shared by all
         * instances.
         */
        val repeatedDotsPattern by lazy { "(\\.)\\1+".toRegex() }
    }

}
