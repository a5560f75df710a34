/*
 * Implements PendingFilesApi by forwarding each call to the service held by ServiceHolder, so
 * callers can use the interface type directly.
 */
package app.upload.remote

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.projects.data.uploader.api.response.PendingFileResponse
import okhttp3.MultipartBody
/**
 * Delegates [PendingFilesApi] calls to the held service.
 */
class PendingFilesApiWrapper : ServiceHolder<PendingFilesApi>(), PendingFilesApi {
  /**
   * Passes the multipart part on unchanged.
   */
  override fun uploadPendingFile(body: MultipartBody.Part): TeamworkCall<PendingFileResponse> =
    service.uploadPendingFile(body)
}
