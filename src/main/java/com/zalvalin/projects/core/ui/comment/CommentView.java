/*
 * Text input contract: read, set or clear the input text, and update the comment at a position
 * with filter picker arguments.
 */
package com.zalvalin.projects.core.ui.comment;

import com.zalvalin.projects.core.filter.picker.model.FilterPickerArguments;

public interface CommentView {

    void clearInput();

    String getInputText();

    void setInputText(String text);

    void updateComment(int position, FilterPickerArguments filterPickerArguments);
}
