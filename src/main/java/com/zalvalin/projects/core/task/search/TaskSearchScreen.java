/*
 * Screen contract with no methods of its own. It combines six interfaces for id selection, project
 * name display, expandable text, full view, URI navigation and toggling, and it is the type that
 * TaskSearchView binds to.
 */
package com.zalvalin.projects.core.task.search;

import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextLayout;
import com.zalvalin.projects.core.common.view.navigation.UriNavigator;
import com.zalvalin.projects.core.picker.dialog.ProjectNameView;
import com.zalvalin.projects.core.detail2.FullView;
import com.zalvalin.projects.core.list.listener.ToggleListener;
import com.zalvalin.projects.core.listeners.IdSelectionListener;

public interface TaskSearchScreen extends IdSelectionListener, ProjectNameView, ExpandableTextLayout, FullView,
                                          UriNavigator, ToggleListener {
}
