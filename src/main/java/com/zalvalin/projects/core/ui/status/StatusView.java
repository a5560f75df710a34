package com.zalvalin.projects.core.ui.status;

public interface StatusView {

    /**
     * Two commands only: request the loading screen, show the loading state.
     */
    void requestLoadingScreen();

    void showLoading();
}
