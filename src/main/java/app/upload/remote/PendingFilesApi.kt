package app.upload.remote

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.projects.data.uploader.api.response.PendingFileResponse
import k.b0
import m.a0.l_2
import m.a0.o
import m.a0.q

/**
 * API contract for file uploads.
 */
interface PendingFilesApi {

  /**
   * Declares no members; it lets extensions target PendingFilesApi.Companion.
   */
  companion object

    /**
     * Upload a file.
     */
    @l_2
    @o("pendingfiles.json")
    fun uploadPendingFile(
        @q body: b0.c
    ): TeamworkCall<PendingFileResponse>
}
