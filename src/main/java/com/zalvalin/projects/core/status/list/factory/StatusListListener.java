/*
 * Callback that is handed the StatusListFragment once the status list is shown.
 */
package com.zalvalin.projects.core.status.list.factory;

import com.zalvalin.projects.core.status.list.view.StatusListFragment;

public interface StatusListListener {

  void onStatusListShown(final StatusListFragment fragment);
}
