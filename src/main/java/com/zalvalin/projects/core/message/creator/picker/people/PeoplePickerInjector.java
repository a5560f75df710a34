/*
 * Writes the given presenter straight into the fragment's presenter field, overwriting any earlier
 * value.
 */
package com.zalvalin.projects.core.message.creator.picker.people;

public final class PeoplePickerInjector {

    public static void injectPresenter(final MessageAvailablePeoplePickerFragment instance, final PeoplePickerPresenter presenter) {
        instance.presenter = presenter;
    }
}
