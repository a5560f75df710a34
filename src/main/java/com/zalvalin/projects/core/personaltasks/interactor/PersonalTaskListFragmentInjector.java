/*
 * Single injection entry point that fills in a PersonalTaskListFragment's dependencies.
 */
package com.zalvalin.projects.core.personaltasks.interactor;

import com.zalvalin.projects.core.task.personal.view.PersonalTaskListFragment;

public interface PersonalTaskListFragmentInjector {

    void inject(PersonalTaskListFragment fragment);

}
