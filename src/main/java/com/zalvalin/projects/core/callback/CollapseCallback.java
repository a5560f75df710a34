/*
 * Callback told when collapsible items change in count or toggle.
 */
package com.zalvalin.projects.core.callback;

public interface CollapseCallback {

    void onCollapseChanged(int itemsSize);

    void onCollapseToggled();
}
