/*
 * Status presenter contract: lifecycle bound to StatusView2, with a loading query and a reset
 * command.
 */
package com.zalvalin.projects.core.ui.status;

import app.lifecycle3.SavedStateLifecycle;

public interface StatusContract extends SavedStateLifecycle<StatusView2> {
    boolean isLoading();

    void resetStatus();
}
