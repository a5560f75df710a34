package shared.platform.host.api.resources.icons;

/**
 * The notification icons that CoreComponent2.getNotificationIcons returns. No caller reads a
 * member.
 */
public interface NotificationIcons {
}
