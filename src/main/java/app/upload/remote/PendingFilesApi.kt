/*
 * Declares the Retrofit endpoint that uploads one file as a multipart POST to pendingfiles.json
 * and returns a TeamworkCall for the pending file response.
 */
package app.upload.remote

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.projects.data.uploader.api.response.PendingFileResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
/**
 * API contract for file uploads.
 */
interface PendingFilesApi {

  companion object

    /**
     * Upload a file.
     */
    @Multipart
    @POST("pendingfiles.json")
    fun uploadPendingFile(
        @Part body: MultipartBody.Part
    ): TeamworkCall<PendingFileResponse>
}
