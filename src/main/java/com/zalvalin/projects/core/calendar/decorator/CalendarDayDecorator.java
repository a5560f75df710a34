/*
 * Material CalendarView decorator that marks one day. The calendar applies what decorate() sets on
 * the DayViewFacade, here a text-appearance span and a background drawable, to each day for which
 * shouldDecorate() returns true. Only the day whose date equals dayHighlight's date passes that
 * test.
 */
package com.zalvalin.projects.core.calendar.decorator;

import android.graphics.drawable.Drawable;
import android.text.style.TextAppearanceSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class CalendarDayDecorator implements DayViewDecorator {

    /**
     * The single day to mark, fixed at construction, so marking another day takes a new decorator.
     */
    private final CalendarDay dayHighlight;
    /**
     * The span and drawable are held by reference as given, so changes the caller later makes to
     * them show through.
     */
    private final TextAppearanceSpan textStyle;
    private final Drawable background;

    public CalendarDayDecorator(CalendarDay dayHighlight,
                                TextAppearanceSpan textStyle,
                                Drawable background) {
        this.dayHighlight = dayHighlight;
        this.textStyle = textStyle;
        this.background = background;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Matches on getDate() of both days rather than on CalendarDay equality; dayHighlight must not
        // be null.
        return dayHighlight.getDate().equals(day.getDate());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(textStyle);
        view.setBackgroundDrawable(background);
    }
}
