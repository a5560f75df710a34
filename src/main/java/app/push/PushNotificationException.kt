/*
 * Wraps failures in push notification handling in an exception whose message names the
 * notification's installation id and type. The constructor is private, so the FACTORY companion is
 * the only way to build one.
 */
package app.push

import com.zalvalin.projects.business.entity.push.PushPayload

class PushNotificationException private constructor(message: String, cause: Throwable?)
    : Exception(message, cause) {
    companion object FACTORY {
        fun create(notification: PushPayload<*>, message: String, e: Throwable? = null)
                : PushNotificationException {
            return PushNotificationException("""
                An error occurred handling a push notification with:
                installation id: '${notification.installationId}'
                type: '${notification.type}'
                exception: '$message'
            """.trimIndent(), e)
        }
    }
}
