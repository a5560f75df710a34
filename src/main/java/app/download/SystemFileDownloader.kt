/*
 * Declares the download contract: a caller passes a URI and DownloadParams, and results come back
 * as Long values to DownloadResultListener callbacks attached through the list-controller
 * interface.
 */
package app.download

import android.net.Uri
import app.cache.key2.CacheKeyMarker
import app.data.loader.ListController
import app.interactor.params.DataParams
import app.loader.callback.DataCallback

interface SystemFileDownloader : ListController<Long, SystemFileDownloader.DownloadResultListener> {
    fun startDownload(uri: Uri, params: DownloadParams)

    data class DownloadParams(
            val fileName: String,
            val title: CharSequence?,
            val description: CharSequence?,
            val mimeType: String?
    ) : CacheKeyMarker

    abstract class DownloadResultListener : DataCallback<Long> {
        /**
         * Final and empty, so every listener subclass ignores error reports that carry params.
         */
        final override fun showErrorWithParams(forceRefresh: Boolean, params: DataParams) {

        }
    }
}
