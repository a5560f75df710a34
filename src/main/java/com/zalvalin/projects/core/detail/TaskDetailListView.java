/*
 * Navigator view for task detail lists: it takes selected people ids, shows one task's details at
 * a list position with its id lists, and toggles a loading state.
 */
package com.zalvalin.projects.core.detail;

import com.zalvalin.projects.core.people.profile.navigation.Navigator;

import java.util.List;

public interface TaskDetailListView extends Navigator {

  void setSelectedPeopleIds(List<Long> items);

  void showDetails(int position, long taskId, String listName, List<Long> layoutIds, List<Long> listButtons);

  void setLoading(boolean loading);
}
