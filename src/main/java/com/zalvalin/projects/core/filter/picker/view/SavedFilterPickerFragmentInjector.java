/*
 * Gives a SavedFilterPickerFragment its Presenter by assigning the field directly, replacing any
 * earlier value and accepting null.
 */
package com.zalvalin.projects.core.filter.picker.view;

import com.zalvalin.projects.core.filter.picker.Presenter;

public final class SavedFilterPickerFragmentInjector {

    public static void injectPresenter(SavedFilterPickerFragment instance,
                                         Presenter presenter) {
        instance.presenter = presenter;
    }
}
