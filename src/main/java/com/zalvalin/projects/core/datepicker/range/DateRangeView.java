/*
 * View side of the date range picker: a date-time picker view that also supplies labels and can be
 * asked to refresh. It declares an enum naming the start and end bounds of a range.
 */
package com.zalvalin.projects.core.datepicker.range;

import com.zalvalin.projects.core.datetime.DateTimePickerView;
import com.zalvalin.ui.components.view.label.LabelProvider;

public interface DateRangeView extends DateTimePickerView, LabelProvider {

  //========================================================================================================================================
  // STATIC
  //========================================================================================================================================

  enum DateRangeBound {

    START_DATE,
    END_DATE
  }

  /**
   * Stateless holder whose private constructor leaves INSTANCE as the only object of this class.
   */
  final class Holder {

    static final Holder INSTANCE = new Holder();

    private Holder() {
    }
  }

  //========================================================================================================================================
  // API
  //========================================================================================================================================

  void refresh();
  
}
