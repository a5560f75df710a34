/*
 * Picker contract fixed to board columns: the view is a ThemedResourcesContract, the arguments are
 * BoardColumnPickerArguments, and the items are BoardColumnUiModel. It declares no members of its
 * own.
 */
package com.zalvalin.projects.core.board.tasks.picker;

import com.zalvalin.projects.core.editor.PickerView;
import com.zalvalin.projects.core.board.tasks.ThemedResourcesContract;
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnPickerArguments;
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiModel;

public interface TaskSortContract extends PickerView<ThemedResourcesContract, BoardColumnPickerArguments, BoardColumnUiModel> {
}
