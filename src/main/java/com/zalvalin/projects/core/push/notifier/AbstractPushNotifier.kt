/*
 * Base class for turning push payloads into system notifications. clear registers the subclass's
 * channels, and handle passes each payload to the subclass's showNotification. The protected
 * builders give a common starting point: high priority, auto-cancel, and default sound and
 * vibration. postNotification posts under the given id, so posting again with the same id replaces
 * the notification already shown.
 */
package com.zalvalin.projects.core.push.notifier

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import com.zalvalin.projects.business.entity.push.PushPayload

abstract class AbstractPushNotifier<T: PushPayload<*>>(private val appContext: Context, private val notificationManager: NotificationManager) :
    PushHandler<T> {

    override fun clear() {

        // Notification channels exist only from Android O; on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannels(createChannels())
        }
    }

    abstract fun createChannels(): List<NotificationChannel>

    override fun handle(message: T) {
        showNotification(notificationManager, message)
    }

    abstract fun showNotification(notificationManager: NotificationManager, message: T)

    protected fun buildBaseNotification(channelId: String, priority: Int = NotificationCompat.PRIORITY_HIGH): NotificationCompat.Builder {

        // Bitwise OR combines the two flags, so both sound and vibration defaults apply.
        val defaults = NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE

        return NotificationCompat.Builder(appContext, channelId)
            .setPriority(priority)
            .setAutoCancel(true)
            .setDefaults(defaults)
    }

    /**
     * Builds on buildBaseNotification, so it always uses the default high priority, and then adds
     * the title, small icon and text.
     */
    protected fun buildNotification(
        channelId: String,
        title: CharSequence,
        @DrawableRes icon: Int,
        body: CharSequence
    ): NotificationCompat.Builder =  buildBaseNotification(channelId)
        .setContentTitle(title)
        .setSmallIcon(icon)
        .setContentText(body)

    protected fun postNotification(id: Int, notification: Notification) {

        notificationManager.notify(id, notification)
    }

}
