package com.zalvalin.projects.core.logout;

public interface ScreenCallbacks {
    void closeScreen();

    void onDone();

    void onItemSelected(String value);
    /**
     * Reports the new page by both its name and its position.
     */
    void onPageChanged(String pageName, int position);

}
