/*
 * Push repository fixed to ProjectsPushNotification payloads; it adds nothing else.
 */
package app.push2;

import com.zalvalin.projects.business.entity.push.ProjectsPushNotification;

public interface ProjectsPushRepository extends PushRepository<ProjectsPushNotification> {
}
