/*
 * Lets code outside the package create TaskDetailFragment, whose constructor is package-private;
 * each call passes the three dependencies straight to a new instance.
 */
package com.zalvalin.projects.core.task.detail.view.people;

import com.zalvalin.projects.core.people.ui.PersonSelectionSource;

import app.account.presenter.UserAccountInteractor;
import app.people.PeopleParentBinder;

public final class TaskDetailFragmentFactory {
    public static TaskDetailFragment create(PeopleParentBinder tracker, PersonSelectionSource selectionSource, UserAccountInteractor accountInteractor) {
        return new TaskDetailFragment(tracker, selectionSource, accountInteractor);
    }
}
