/*
 * Registers and unregisters this device for push with a backend API, wrapping each action as a
 * Boolean data request built through the request processor. Each source action fetches a Firebase
 * token when none is given, lets the subclass turn it into a request body, and sends the call
 * synchronously. Failures are unwrapped and logged, then mapped to false, except that a 400 on
 * register counts as success. Incoming pushes go through the parser, and any parse error is logged
 * with the message data and rethrown.
 */
package app.push.registration

import app.core.isCancellationException
import app.core.RxErrors.unwrapThrowable
import app.push.api.PushNotificationsApi
import app.push.notification.PushMessageParser
import app.push2.PushRepository
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.zalvalin.data.api.network.TeamworkHttpException
import com.zalvalin.data.repository.request.ContextNameProvider
import com.zalvalin.data.repository.request.DataRequest
import com.zalvalin.data.repository.request.DataRequest2
import com.zalvalin.data.repository.request.DataRequestProcessor
import com.zalvalin.data.repository.request.SourceFetchAction
import com.zalvalin.data.repository.request.builder.requestBuilder
import com.zalvalin.projects.business.entity.push.PushPayload
import java.io.IOException
import timber.log.Timber

abstract class PushRegistrationBase<PushType : PushPayload<*>, RegisterRequestType, UnregisterRequestType> protected constructor(
    private val requestProcessor: DataRequestProcessor,
    private val pushNotificationsApi: PushNotificationsApi<RegisterRequestType, UnregisterRequestType>,
    // Accepted but neither stored nor used
    fcmSenderId: String,
    private val notificationsConverter: PushMessageParser<PushType>
) : PushRepository<PushType> {
    /**
     * Only a TeamworkHttpException with error code 400 matches. Other HTTP codes and non-HTTP
     * failures do not.
     */
    private fun isBadRequest(error: Throwable): Boolean {
        return error is TeamworkHttpException && error.errorCode == 400
    }

    /**
     * A null t makes it fetch a token first. Any exception from fetching, building or sending
     * lands in the catch and is resolved by handleRegisterError instead of propagating.
     */
    private fun registerDevice(t: String?): Boolean {
        return try {
            val token = t ?: fetchToken()
            val request = toRegisterRequest(token)
            pushNotificationsApi.registerDevice(request).sync()
            Timber.i("Firebase: device registered with Firebase successfully")
            Timber.v("Firebase token: %s", token)
            true
        } catch (e: Exception) {
            // The checks below look at the unwrapped error rather than at e itself.
            val error = unwrapThrowable(e)
            handleRegisterError(error)
        }
    }

    /**
     * Example: a 400 returns true with a warning, a cancellation returns false logged as an error,
     * and anything else returns false. The 400 check comes first.
     */
    private fun handleRegisterError(error: Throwable) = when {
        isBadRequest(error) -> {
            Timber.w(error, "Error registering with Firebase: token might already be registered for this user")
            true
        }
        error.isCancellationException -> {
            Timber.e(error, "Error registering with Firebase, request was cancelled: ${error.message}")
            false
        }
        else -> {
            Timber.e(error, "Error registering with Firebase: ${error.message}")
            false
        }
    }

    /**
     * Both branches only log, and unregisterDevice returns false itself after calling this.
     * Cancellation is logged at info level and other failures as warnings.
     */
    private fun handleUnregisterError(error: Throwable) = when {
        error.isCancellationException -> {
            Timber.i("Firebase: unregister token failed, request was cancelled: ${error.message}")
        }
        else -> {
            Timber.w(error, "Firebase: unregister token failed ('${error.message}')")
        }
    }

    /**
     * Unlike register, a token is always fetched here, and every failure, including a 400, yields
     * false.
     */
    private fun unregisterDevice(): Boolean {
        try {
            val token = fetchToken()
            val request = toUnregisterRequest(token)
            pushNotificationsApi.unregisterDevice(request).sync()
        } catch (e: Exception) {
            val error = unwrapThrowable(e)
            handleUnregisterError(error)
            return false
        }
        Timber.i("Firebase: device unregistered successfully")
        return true
    }

    protected abstract fun toUnregisterRequest(token: String): UnregisterRequestType

    protected abstract fun toRegisterRequest(token: String): RegisterRequestType

    /**
     * The catch rethrows the same exception after logging, so the caller sees the parser's own
     * error type.
     */
    @Throws(IOException::class)
    override fun parsePush(remoteMessage: RemoteMessage): PushType {
        return try {
            notificationsConverter.parse(remoteMessage)
        } catch (e: Exception) {
            Timber.e(e, "Error converting push notification with data: ${remoteMessage.data}")
            throw e
        }
    }

    /**
     * This provider and RegisterWithTokenContextProvider both report token:register.
     */
    private object RegisterContextProvider : ContextNameProvider {
        override fun getContextName(): String {
            return "token:register"
        }
    }

    private object RegisterWithTokenContextProvider : ContextNameProvider {
        override fun getContextName(): String {
            return "token:register"
        }
    }

    private object UnregisterContextProvider : ContextNameProvider {
        override fun getContextName(): String {
            return "token:unregister"
        }
    }

    override fun clearMemoryCache() {
    }

    override fun clear() {
    }

    protected open fun fetchToken(): String {
        // Tasks.await blocks until the Firebase token task completes and throws if called on the
        // main thread. A failed task surfaces as ExecutionException, which both registerDevice and
        // unregisterDevice catch. It is open, so a subclass may override where tokens come from.
        return Tasks.await(FirebaseMessaging.getInstance().token)
    }

    /**
     * Performs registration with a freshly fetched token. It yields true on
     * success or on a 400.
     */
    override fun registerToken(): DataRequest.DataRequestBuilder<Boolean> {
        // The source action calls registerDevice with null, so the token is fetched inside fetch
        // rather than while this builder is made.
        val builder = DataRequest2.CacheRequestBuilder<Boolean>()
            .setContextName("registerToken()")
            .withCacheModeCheck()
            .setSourceAction(object : SourceFetchAction<Boolean> {
                override fun fetch(): Boolean {
                    return registerDevice(null)
                }
            })
            .setContextProvider(RegisterContextProvider)
        return requestProcessor.requestBuilder(builder)
    }

    /**
     * Performs unregistration with the current token.
     */
    override fun unregisterToken(): DataRequest.DataRequestBuilder<Boolean> {
        val builder = DataRequest2.CacheRequestBuilder<Boolean>()
            .setContextName("unregisterToken()")
            .withCacheModeCheck()
            .setSourceAction(object : SourceFetchAction<Boolean> {
                override fun fetch(): Boolean {
                    return unregisterDevice()
                }
            })
            .setContextProvider(UnregisterContextProvider)
        return requestProcessor.requestBuilder(builder)
    }

    /**
     * Same as registerToken() but uses the given token, so no Firebase fetch happens. Its context
     * provider still reports token:register.
     */
    override fun registerToken(token: String): DataRequest.DataRequestBuilder<Boolean> {
        val builder = DataRequest2.CacheRequestBuilder<Boolean>()
            .setContextName("registerToken(String)")
            .withCacheModeCheck()
            .setSourceAction(object : SourceFetchAction<Boolean> {
                override fun fetch(): Boolean {
                    return registerDevice(token)
                }
            })
            .setContextProvider(RegisterWithTokenContextProvider)
        return requestProcessor.requestBuilder(builder)
    }
}
