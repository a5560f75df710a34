package com.zalvalin.projects.core.ui.status;

public interface StatusView {

    /**
     * Two commands only: hide the status message, show the loading state.
     */
    void hideMessage();

    void showLoading();
}
