/*
 * Navigation contract that opens a profile for a selected-people model.
 */
package com.zalvalin.projects.core.people.profile.navigation;

import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel;

public interface Navigator {
    void showProfile(SelectedPeopleModel model);
}
