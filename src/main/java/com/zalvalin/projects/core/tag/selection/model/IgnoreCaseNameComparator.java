/*
 * Orders TagSelectionUiModel values by title with compareToIgnoreCase, so "apple" sorts before
 * "Banana".
 */
package com.zalvalin.projects.core.tag.selection.model;

import java.util.Comparator;

public class IgnoreCaseNameComparator implements Comparator<TagSelectionUiModel> {
    @Override
    public int compare(TagSelectionUiModel o1, TagSelectionUiModel o2) {
        return o1.getTitle().compareToIgnoreCase(o2.getTitle());
    }
}
