/*
 * Picker view over ReactionsScreen that uses reaction menu arguments and simple picker items, and
 * can also display a single reaction model.
 */
package com.zalvalin.projects.core.reaction;

import com.zalvalin.projects.core.editor.PickerView;
import com.zalvalin.projects.core.picker.result.SimplePickerItem;
import com.zalvalin.projects.core.common.reaction.picker.ReactionMenuPickerArguments;

public interface ReactionView extends PickerView<ReactionsScreen, ReactionMenuPickerArguments, SimplePickerItem> {

    void showReaction(ReactionUiModel reaction);
}
