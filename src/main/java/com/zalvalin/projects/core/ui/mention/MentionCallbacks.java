/*
 * Two callbacks: one receives the current filter text, and the other takes no arguments.
 */
package com.zalvalin.projects.core.ui.mention;

public interface MentionCallbacks {

    void onMentionFilter(CharSequence filterString);

    void onMentionShown();
}
