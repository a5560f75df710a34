package com.zalvalin.projects.core.ui.action;

/**
 * Single callback, invoked when the bound command or action is triggered.
 */
public interface ActionListener {

    /**
     * Trigger to command or action
     */
    void onAction();
}
