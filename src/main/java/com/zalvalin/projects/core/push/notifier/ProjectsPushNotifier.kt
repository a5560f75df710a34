/*
 * Shows Projects push notifications. It creates one high-importance channel per PushChannel value.
 * showNotification drops payloads the source cannot handle or that lack a title or body. For each
 * remaining payload it builds a big-text notification with an optional deep-link tap action. On
 * API 24+ it first posts a group summary under the group's id, then posts the item under its own
 * id. The injected ProjectsPushSource both filters payloads and supplies the deep links.
 */
package com.zalvalin.projects.core.push.notifier

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import app.push.ProjectsPushSource
import app.push.PushNotificationException
import com.zalvalin.projects.business.entity.push.ProjectsPushNotification
import com.zalvalin.projects.business.entity.push.PushChannel
import com.zalvalin.projects.core.ActivityIntents
import com.zalvalin.projects.core.R
import timber.log.Timber

class ProjectsPushNotifier(appContext: Context, notificationManager: NotificationManager, private val pushNotificationsInteractor: ProjectsPushSource) :
    AbstractPushNotifier<ProjectsPushNotification>(appContext, notificationManager) {

    companion object {

        /**
         * Evaluated once; InlinedApi is suppressed because the version constant is only compared
         * at runtime.
         */
        @SuppressLint("InlinedApi")
        private val supportsGroups = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    private val context = appContext

    /**
     * Maps every PushChannel value through createChannel, so adding a value adds a channel on the
     * next clear.
     */
    override fun createChannels() = PushChannel.CHANNELS.map { createChannel(it) }

    override fun showNotification(notificationManager: NotificationManager, pushNotification: ProjectsPushNotification) {

        // Rejected payloads return before anything is built, so nothing is posted.
        if (!pushNotificationsInteractor.canHandle(pushNotification)) {
            return
        }

        val title = pushNotification.title ?: return

        val body = pushNotification.body ?: return

        val group = pushNotification.group.key

        // The summary shares the item's channel and group key; it is null below API 24.
        val summaryNotification = createSummaryNotification(pushNotification.channel.channelId, group)

        val notificationBuilder = buildNotification(
            pushNotification.channel.channelId,
            title,
            R.drawable.ic_notification,
            body
        )

        applyBigTextStyle(notificationBuilder, pushNotification, group)

        // Create the PendingIntent between app and notification
        // This will be called when user taps on notification
        val pendingIntent = createContentIntent(pushNotification)
        // When no deep link could be resolved, the notification is still posted but without a
        // content intent.
        pendingIntent?.let { pIntent ->
            // Finally set pending intent to user presses on content
            notificationBuilder.setContentIntent(pIntent)
        }

        summaryNotification?.let {
            // The summary is posted under the group's notificationId, so later pushes in the same
            // group replace it rather than stack new summaries.
            postNotification(
                pushNotification.group.notificationId,
                it
            )
        }
        postNotification(pushNotification.notificationId, notificationBuilder.build())
    }

    private fun applyBigTextStyle(
        notificationBuilder: NotificationCompat.Builder,
        message: ProjectsPushNotification,
        group: String?
    ): NotificationCompat.Builder {

        val notificationStyle = NotificationCompat.BigTextStyle(notificationBuilder)

        notificationStyle.setBigContentTitle(message.title)

        notificationStyle.bigText(message.body)

        // Every item and its summary get the same group key, which is what bundles them together.
        notificationBuilder.setGroup(group)

        return notificationBuilder.setStyle(notificationStyle)
    }

    private fun createContentIntent(message: ProjectsPushNotification): PendingIntent? {

        // A PushNotificationException only drops the tap action. It is logged, and null goes back
        // to showNotification.
        val projectsDeepLink = try {
            pushNotificationsInteractor.getDeepLink(message)
        } catch (exception: PushNotificationException) {
            Timber.w(exception)
            return null
        }

        val intent = ActivityIntents.createPushIntent(context, projectsDeepLink)

        // Every content intent uses request code 0. With FLAG_UPDATE_CURRENT, a PendingIntent that
        // matches an existing one has its extras replaced with the newest intent's.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun createSummaryNotification(channelId: String, group: String?): Notification? {

        // Below API 24 no summary is built, and only the item notification is posted.
        if (!supportsGroups) {
            return null
        }

        val builder = buildBaseNotification(channelId)

        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setGroup(group)
        // Marks this as the group summary for every item posted with the same group key.
        builder.setGroupSummary(true)

        return builder.build()
    }

    private fun createChannel(channel: PushChannel) =
        NotificationChannel(channel.channelId, context.getString(channelNameRes(channel)), NotificationManager.IMPORTANCE_HIGH)

    @StringRes
    private fun channelNameRes(channel: PushChannel) = when (channel) {
        PushChannel.OTHER -> R.string.notification_channel_other
        PushChannel.TASKS -> R.string.notification_channel_tasks
        PushChannel.MILESTONES -> R.string.notification_channel_milestones
        PushChannel.LINKS -> R.string.notification_channel_links
        PushChannel.NOTEBOOKS -> R.string.notification_channel_notebooks
        PushChannel.FILES -> R.string.notification_channel_files
        PushChannel.MESSAGES -> R.string.notification_channel_messages
        PushChannel.ALL_STATUSES -> R.string.notification_channel_all_statuses
        PushChannel.CALENDAR_EVENTS -> R.string.notification_channel_calendar_events
        PushChannel.PROJECTS -> R.string.notification_channel_projects
    }
}
