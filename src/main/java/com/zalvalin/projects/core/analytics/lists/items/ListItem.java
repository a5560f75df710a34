package com.zalvalin.projects.core.analytics.lists.items;

/**
 * An entry of the recent, starred, search and pinned item stores of CoreComponent2. No caller
 * reads a member.
 */
public interface ListItem {
}
