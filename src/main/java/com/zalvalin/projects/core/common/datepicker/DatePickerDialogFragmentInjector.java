/*
 * Sets a DatePickerDialogFragment's presenter; the bounds require that presenter both to drive the
 * fragment's view type and to provide a locale.
 */
package com.zalvalin.projects.core.common.datepicker;

import app.locale2.LocaleProvider;

public final class DatePickerDialogFragmentInjector {

    public static
    <BaseView extends DatePickerView,
            Presenter extends DatePickerPresenter<BaseView> & LocaleProvider>
    void setPresenter(final DatePickerDialogFragment<BaseView, Presenter> pObject,
            final Presenter pPresenter) {
        pObject.presenter = pPresenter;
    }
}
