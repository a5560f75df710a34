/*
 * Single-method view contract for displaying text; it is the view type of TextPresenter.
 */
package com.zalvalin.projects.core.version;

public interface TextEditorView {
  void showText(CharSequence text);
}
