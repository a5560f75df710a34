/*
 * Injects a TaskFilterContract into a PersonalTaskListFragment by writing its
 * createPersonalTaskPresenter field directly; a null argument is stored unchanged.
 */
package com.zalvalin.projects.core.task.personal.view;

import com.zalvalin.projects.core.personaltask.presenter.TaskFilterContract;

public final class PersonalTaskListBinder {
    public static void setPersonalTaskListPresenter(PersonalTaskListFragment fragment, TaskFilterContract createPersonalTaskPresenter) {
        fragment.createPersonalTaskPresenter = createPersonalTaskPresenter;
    }
}
