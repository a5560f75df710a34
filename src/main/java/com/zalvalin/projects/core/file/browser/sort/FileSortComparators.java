/*
 * Holds one comparator for FileListItemUiModel, reached through the singleton instance, so every
 * caller gets the same object.
 */
package com.zalvalin.projects.core.file.browser.sort;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FileSortComparators {
    public static final FileSortComparators instance = new FileSortComparators();
    // Orders items by descending upload date
    private static final Comparator<FileListItemUiModel> comparator = new Comparator<FileListItemUiModel>() {
        @Override
        public final int compare(FileListItemUiModel first, FileListItemUiModel second) {
            // Passing second before first reverses the order. compareValues places null before
            // non-null, so once reversed, items with no upload date sort last.
            return ComparisonsKt.compareValues(second.getUploadDate(), first.getUploadDate());
        }
    };

    private FileSortComparators() {
    }

    public final Comparator<FileListItemUiModel> getComparator() {
        return comparator;
    }
}
