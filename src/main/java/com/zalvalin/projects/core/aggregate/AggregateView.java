/*
 * Gathers eleven listener and navigator contracts into one view type, so a single implementation
 * receives removal, navigation, task, message, event, file, search, edit and URI callbacks. On top
 * of those it adds five callbacks, and each one carries only a project id.
 */
package com.zalvalin.projects.core.aggregate;

import com.zalvalin.projects.core.calendar.event.detail.EventDeleteListener;
import com.zalvalin.projects.core.common.view.navigation.UriNavigator;
import com.zalvalin.projects.core.people.edit.EditListener;
import com.zalvalin.projects.core.file.details.FileSelectionListener;
import com.zalvalin.projects.core.message.view.MessageActionListener;
import com.zalvalin.projects.core.navigation.ItemNavigator;
import com.zalvalin.projects.core.projecthub.ProjectRemovalListener;
import com.zalvalin.projects.core.milestones.details.TaskDateListener;
import com.zalvalin.projects.core.task.search.TaskSearchCallback;
import com.zalvalin.projects.core.taskdetails.view.TaskDetailsCallbacks;
import com.zalvalin.projects.core.task.list.TaskNavigator;

public interface AggregateView extends ProjectRemovalListener, ItemNavigator, TaskNavigator,
    TaskDetailsCallbacks, MessageActionListener, EventDeleteListener, TaskDateListener,
    FileSelectionListener, TaskSearchCallback, EditListener, UriNavigator {

    /**
     * The project's screens that the navigators open: milestone list, file list, notebook list,
     * task lists and search.
     */
    void onItemSelected(long projectId);

    /**
     * Only the project id arrives here, so an implementation that needs the deleted file must
     * track it itself.
     */
    void onFileDeleted(long projectId);

    void onNoteDeleted(long projectId);

    /**
     * Takes a project id rather than a date; no date value is passed through this call.
     */
    void setEndDate(long projectId);

    void onCommentDeleted(long projectId);
}
