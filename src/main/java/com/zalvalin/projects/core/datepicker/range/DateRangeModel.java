/*
 * Date range picker presenter that drives a DateRangeView and also provides a locale. Its three
 * index getters report the start, end and currently selected positions, and no units or bounds are
 * fixed here.
 */
package com.zalvalin.projects.core.datepicker.range;

import com.zalvalin.projects.core.datetime.DateTimePickerPresenter;
import app.locale2.LocaleProvider;

public interface DateRangeModel extends DateTimePickerPresenter<DateRangeView>, LocaleProvider {

  //========================================================================================================================================
  // API
  //========================================================================================================================================

  int getStartIndex();

  int getEndIndex();

  int getSelectedIndex();
}
