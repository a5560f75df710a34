/*
 * Extends the input presenter contract with a way to set hint text.
 */
package com.zalvalin.projects.core.editor2;

public interface InputView extends InputPresenter {

  void setHint(CharSequence hint);
}
