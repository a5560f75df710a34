package com.zalvalin.projects.core.common.view.android.expandabletext;

/**
 * A text that can show all its lines or only the presenter's line limit.
 */
public interface ExpandableTextLayout {

    void expand();

    void collapse();

    /** Shows the text with no limit and no toggle. */
    void refresh();

    /** Drops the laid-out state so the next layout measures the text again. */
    void reset();

    int getLineCount();
}
