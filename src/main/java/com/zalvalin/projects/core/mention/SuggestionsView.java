/*
 * Displays a list of people offered as mention suggestions.
 */
package com.zalvalin.projects.core.mention;

import com.zalvalin.projects.core.mention.people.PersonEntity;

import java.util.List;

public interface SuggestionsView {

    void showSuggestions(List<PersonEntity> suggestions);
}
