/*
 * View for a text input screen with a send button and dialogs; the presenter sets its title, text
 * and maximum length.
 */
package com.zalvalin.projects.core.editor2;

import com.zalvalin.projects.core.compose.SendButtonView;
import view.callback.DialogController;
import view.callback.DialogHost;

public interface InputTextView
    extends SendButtonView,
    DialogController,
    DialogHost {

  void setTitle(CharSequence title);

  void setText(CharSequence text);

  void setMaxLength(int maxLength);
}
