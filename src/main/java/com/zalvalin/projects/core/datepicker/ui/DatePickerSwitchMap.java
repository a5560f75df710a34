/*
 * Maps each ordinal of DatePickerContract.DateField and DateOption to a small case number,
 * starting at 1, that a switch statement can branch on. Each array is sized from values().length,
 * so every constant has a slot. A constant left out keeps Java's default of 0. The tables are
 * filled once, in the static block, when the class is first initialized.
 */
package com.zalvalin.projects.core.datepicker.ui;

import com.zalvalin.projects.core.tasks.detail.picker.date.DatePickerContract;

// Ordinal-to-case tables used by switches over the date picker enums.
public final class DatePickerSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[DatePickerContract.DateField.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        DatePickerContract.DateField startDate = DatePickerContract.DateField.START_DATE;
        // DateField declares START_DATE first, so its ordinal is 0, and index 0 of this table
        // holds 1. DUE_DATE has ordinal 1 and maps to 2.
        $EnumSwitchMapping$0[startDate.ordinal()] = 1;
        DatePickerContract.DateField dueDate = DatePickerContract.DateField.DUE_DATE;
        $EnumSwitchMapping$0[dueDate.ordinal()] = 2;
        // Tables 1 and 3 repeat the contents of table 0, so the same ordinal gives the same case
        // number in all three.
        $EnumSwitchMapping$1 = new int[DatePickerContract.DateField.values().length];
        $EnumSwitchMapping$1[startDate.ordinal()] = 1;
        $EnumSwitchMapping$1[dueDate.ordinal()] = 2;
        $EnumSwitchMapping$2 = new int[DatePickerContract.DateOption.values().length];
        // All three DateOption constants are listed here, so no slot in this table is left at 0.
        // For example, TOMORROW has ordinal 2 and maps to 3.
        $EnumSwitchMapping$2[DatePickerContract.DateOption.NO_DATE.ordinal()] = 1;
        $EnumSwitchMapping$2[DatePickerContract.DateOption.TODAY.ordinal()] = 2;
        $EnumSwitchMapping$2[DatePickerContract.DateOption.TOMORROW.ordinal()] = 3;
        $EnumSwitchMapping$3 = new int[DatePickerContract.DateField.values().length];
        $EnumSwitchMapping$3[startDate.ordinal()] = 1;
        $EnumSwitchMapping$3[dueDate.ordinal()] = 2;
    }
}
