/*
 * Static injector that writes a keyboard-state restore delegate into a picker dialog fragment's
 * package-private field, for any model type extending ObservableModel.
 */
package com.zalvalin.projects.core.common.picker.view;

import app.observable.ObservableModel;

import com.zalvalin.projects.core.common.view.delegate.InitialKeyboardStateRestoreDelegate;

public final class BottomSheetPickerBinder {

    public static <Model extends ObservableModel> void setKeyboardStateRestoreDelegate(BottomSheetPickerDialogFragment<Model> view, InitialKeyboardStateRestoreDelegate keyboardDelegate) {
        view.keyboardDelegate = keyboardDelegate;
    }
}
