/*
 * Push notification handler specialised to ProjectsPushNotification messages, adding no members.
 */
package app.push;

import com.zalvalin.projects.business.entity.push.ProjectsPushNotification;

public interface ProjectsPushSource extends PushNotificationHandler2<ProjectsPushNotification> {
}
