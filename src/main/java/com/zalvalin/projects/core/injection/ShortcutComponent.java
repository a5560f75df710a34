package com.zalvalin.projects.core.injection;

/**
 * The shortcut part that CoreComponent2.getShortcutComponent returns. No caller reads a member.
 */
public interface ShortcutComponent {
}
