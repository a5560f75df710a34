/*
 * Static injector that writes a keyboard-state restore delegate into TextEditorFragment's
 * package-private field; it must run before that fragment's onCreate.
 */
package com.zalvalin.projects.core.common.editor.view;

import com.zalvalin.projects.core.common.view.delegate.InitialKeyboardStateRestoreDelegate;

public final class TextEditorBinder {

    public static void setKeyboardStateRestoreDelegate(TextEditorFragment view, InitialKeyboardStateRestoreDelegate keyboardStateRestoreDelegate) {
        view.keyboardStateRestoreDelegate = keyboardStateRestoreDelegate;;
    }
}
