/*
 * Concrete date picker presenter that also provides the locale, read from the injected
 * ExtendedContract on every call.
 */
package com.zalvalin.projects.core.common.datepicker

import app.locale.ExtendedContract
import app.locale2.LocaleProvider
import java.util.Locale

class SimpleDatePickerPresenter(
    private val systemSettingsProvider: ExtendedContract
) : BaseDatePickerPresenter<DatePickerView>(), DatePickerController,
    LocaleProvider {

    override fun getLocale(): Locale = systemSettingsProvider.locale
}
