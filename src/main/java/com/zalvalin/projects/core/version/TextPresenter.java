/*
 * Presenter contract adding nothing beyond SavedStateLifecycle bound to a TextEditorView.
 */
package com.zalvalin.projects.core.version;

import app.lifecycle3.SavedStateLifecycle;

public interface TextPresenter extends SavedStateLifecycle<TextEditorView> {
}
