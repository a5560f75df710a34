package com.zalvalin.projects.core.common.datepicker

import app.common.domain.base.system.settings.SystemSettingsProvider
import app.locale2.LocaleProvider
import java.util.Locale

class SimpleDatePickerPresenter(
    private val systemSettingsProvider: SystemSettingsProvider
) : BaseDatePickerPresenter<DatePickerView>(), DatePickerController,
    LocaleProvider {

    /**
     * Read on every access, so it follows the current system setting at the moment it is read.
     */
    override val locale: Locale
        get() = systemSettingsProvider.locale
}
