/*
 * Starts a system file download by filling in a missing MIME type and title from the file name and
 * passing the repository query to the inherited loader, keyed by the target URI.
 */
package app.download

import android.net.Uri
import app.data.loader.BaseDataLoader
import app.download.SystemFileDownloader.DownloadParams
import app.download.SystemFileDownloader.DownloadResultListener
import app.mimetype.getMimeTypeFromExtension
import data.provider.ProviderQuery

class SystemFileDownloadInteractor(
        private val systemFilesRepo: ProviderQuery
) : BaseDataLoader<Long, DownloadResultListener>(), SystemFileDownloader {

    override fun startDownload(uri: Uri, params: DownloadParams) {
        // An explicit mimeType wins; only when it is null is the type looked up from the extension
        // of fileName.
        val mimeType = params.mimeType ?: params.fileName.getMimeTypeFromExtension()
        // With a null title the file name is used, so "report.pdf" with no title gets the title
        // "report.pdf".
        val title = params.title ?: params.fileName

        executeRequestWithFlag(systemFilesRepo.query(uri, params.fileName, title, params.description, mimeType),
                keyFor(uri),
                true)
    }

    private companion object {
        fun keyFor(uri: Uri) = String.format("download_system_file_%s", uri.toString())
    }

}
