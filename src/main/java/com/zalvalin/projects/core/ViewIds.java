package com.zalvalin.projects.core;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int avatar2 = R.id.avatar2;
    public static final int creatorSheetBottomBar = R.id.creatorSheetBottomBar;
    public static final int feedback_creator_peek_layout = R.id.feedback_creator_peek_layout;
    public static final int send_button = R.id.send_button;
    public static final int summary = R.id.summary;
    public static final int taskListPeekLayout = R.id.taskListPeekLayout;
}
