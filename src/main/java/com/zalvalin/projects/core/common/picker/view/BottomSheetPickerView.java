/*
 * Detail view for a bottom-sheet picker that must return a non-null list of simple picker items.
 */
package com.zalvalin.projects.core.common.picker.view;

import androidx.annotation.NonNull;

import java.util.List;

import com.zalvalin.projects.core.editor.DetailView;
import com.zalvalin.projects.core.picker.result.SimplePickerItem;

public interface BottomSheetPickerView extends DetailView {

    @NonNull
    List<SimplePickerItem> getPickerItems();
}
