package com.zalvalin.projects.core.ui.view;

/**
 * One setter covers both directions: callers pass the wanted state, not a toggle.
 */
public interface VisibilityView {

    /**
     * @param visible show view if {@code true}, hide view if {@code false}
     */
    void setVisible(boolean visible);
}
