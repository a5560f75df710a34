package com.zalvalin.projects.core.reaction;

import com.zalvalin.projects.core.editor.PickerView;
import com.zalvalin.projects.core.picker.result.SimplePickerItem;
import com.zalvalin.projects.core.reaction.picker.ReactionPickerArguments;

/**
 * Picker view for reactions; showReaction displays a single ReactionUiModel.
 */
public interface ReactionView extends PickerView<ReactionsScreen, ReactionPickerArguments, SimplePickerItem> {

    void showReaction(ReactionUiModel reaction);
}
