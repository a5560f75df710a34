package com.zalvalin.projects.core.logout;

public interface ScreenCallbacks {
    void closeScreen();

    void showLogoutDialog();

    void dismissProgressDialog(String tag);
    /**
     * Shows a progress dialog under the given tag, with the given message.
     */
    void showProgressDialog(String tag, int progressMessage);

}
