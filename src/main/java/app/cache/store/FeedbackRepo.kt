/*
 * Sends user feedback to a remote endpoint and gathers device and app details for diagnostics.
 * submitFeedback returns a cache-mode request builder whose source action maps the payload to a
 * PostFeedbackRequest and runs the call synchronously. The repository acts as its own remote
 * loader but never reads anything back. getDiagnosticInfo combines the stored user id and domain
 * with package and build details, and the package info is looked up lazily.
 */
package app.cache.store

import android.content.Context
import android.os.Build
import app.account.prefs.InstallationSession
import app.repository.base.BaseRepository
import app.cache.loader.Loader
import app.cache.loader.memory.NoOpCache
import app.feedback.repository.FeedbackRepository
import app.feedback.payload.CreateFeedbackPayload
import app.cache.store.config.FeedbackApiClient
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.projects.business.entity.feedback.creator.DiagnosticInfo
import com.zalvalin.projects.data.feedback.api.request.PostFeedbackRequest
import java.io.IOException

internal class FeedbackRepo(private val feedbackApi: FeedbackApiClient,
                   private val context: Context,
                   private val credentialsRepo: InstallationSession,
                   requestProcessor: DataRequestProcessor) :
        BaseRepository<Unit, Unit>(requestProcessor, null, NoOpCache()),
        Loader<Unit, Unit>, FeedbackRepository {

    /**
     * Looked up on first access and then reused for every later diagnostic call.
     */
    private val packageInfo by lazy { queryPackageInfo() }

    /**
     * Nothing is ever read back through this repository, so calling load always throws
     * UnsupportedOperationException.
     */
    override fun load(itemId: Unit): Nothing = throw UnsupportedOperationException()

    override fun keyToString(key: Unit): String? = null

    /**
     * The repository serves as its own remote source, which pairs with the throwing load above.
     */
    override fun getRemoteSource(): Loader<Unit, Unit>? = this

    override fun submitFeedback(payload: CreateFeedbackPayload): DataRequest.DataRequestBuilder<Unit> {
        return requestBuilder(DataRequest2.CacheRequestBuilder<Unit>().apply {
            setContextName("createFeedback()")
            withCacheModeCheck()

            // The post runs only when the request processor executes this action, not when the
            // builder is returned.
            setSourceAction {
                postFeedback(payload)
            }
        })
    }

    /**
     * execute() runs the call on the caller's thread, and transport failures surface as
     * IOException. The response body is discarded.
     */
    @Throws(IOException::class)
    private fun postFeedback(payload: CreateFeedbackPayload) {
        val request = PostFeedbackRequest(
                email = payload.email,
                firstName = payload.firstName,
                lastName = payload.lastName,
                details = payload.details,
                message = payload.message)
        feedbackApi.postFeedback(request).execute()
    }

    override fun getDiagnosticInfo(): DiagnosticInfo {
        // The !! on getDomain makes this throw when no domain is stored, so a session must be set
        // up before diagnostics are read.
        return DiagnosticInfo(
                userId = credentialsRepo.getUserId(),
                userInstallation = credentialsRepo.getDomain()!!,
                packageName = packageInfo.packageName,
                appVersionName = packageInfo.versionName,
                appVersionCode = getAppVersionCode(),
                deviceModel = getDeviceModel(),
                androidVersion = getOsVersion(),
                androidBuildName = getAndroidBuildName())
    }

    //region Helpers
    private fun getAppVersionCode(): Long {
        // longVersionCode only exists from API 28 (P). Older releases expose just the int
        // versionCode, which is widened to Long here.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        }
    }

    private fun getDeviceModel(): String {
        return "${Build.MANUFACTURER} ${Build.MODEL}"
    }

    private fun getOsVersion(): String {
        // Gives the user-visible release followed by the SDK level in parentheses, for example "13
        // (33)".
        return "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
    }

    private fun getAndroidBuildName() = Build.DISPLAY

    /**
     * Flags of 0 request no extra package details, and the lookup targets the app's own package.
     */
    private fun queryPackageInfo() = context.packageManager.getPackageInfo(context.packageName, 0)
    //endregion
}
