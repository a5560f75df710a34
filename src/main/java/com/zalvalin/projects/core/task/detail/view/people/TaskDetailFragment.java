/*
 * Sets up the shared people picker so a task can have several people chosen at once. It fixes the
 * header title and the toolbar behaviour, and once the base class has handled its arguments it
 * points the PeopleParentBinder at the picker's group id.
 */
package com.zalvalin.projects.core.task.detail.view.people;

import android.os.Bundle;

import com.zalvalin.projects.core.StringIds;
import com.zalvalin.projects.core.picker.result.PickerState;
import com.zalvalin.projects.core.picker.presenter.PeoplePickerPresenter;
import com.zalvalin.projects.core.people.ui.PersonSelectionSource;

import app.account.presenter.UserAccountInteractor;
import app.people.PeopleParentBinder;

public class TaskDetailFragment extends PeoplePickerPresenter<PickerState> {

    private final PeopleParentBinder tracker;

    /**
     * The constructor is package-private, so other packages go through TaskDetailFragmentFactory.
     * The same binder goes to the base class and is also kept here for initFromArguments.
     */
    TaskDetailFragment(PeopleParentBinder tracker, PersonSelectionSource selectionSource, UserAccountInteractor accountInteractor) {
        super(tracker, selectionSource, accountInteractor);
        this.tracker = tracker;
    }

    @Override
    protected int getHeaderTitleRes() {
        return StringIds.peoplePickerTitle;
    }

    @Override
    public boolean isMultiSelect() {
        return true;
    }

    @Override
    public boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected void initFromArguments(Bundle savedInstanceState, PickerState arguments) {
        super.initFromArguments(savedInstanceState, arguments);
        // This runs after the base call, and the binder receives the group id together with the
        // fixed parent type "task".
        tracker.setParentId(getPickerArguments().getGroupId());
        tracker.setParentType("task");
    }
}
