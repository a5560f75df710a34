/*
 * Presenter contract for a text input view that updates send button state and sends text.
 */
package com.zalvalin.projects.core.editor2;

import app.lifecycle3.SavedStateLifecycle;

public interface InputPresenter extends SavedStateLifecycle<InputTextView> {

  void setSendButtonText(CharSequence text);

  void sendText(CharSequence text);
}
