package com.zalvalin.projects.core.base.screen.list;

/**
 * The list screen's part of the project hub view.
 */
public interface ScreenListView {
}
