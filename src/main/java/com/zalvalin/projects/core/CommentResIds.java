/*
 * Gathers resource ids as int constants under one class, so code reads them here rather than from
 * R. Each field holds only the id of a single entry.
 */
package com.zalvalin.projects.core;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class CommentResIds {
    /**
     * No instances; only the static fields are read.
     */
    private CommentResIds() {
    }

    /**
     * Despite the Color suffix, this one, calendarColor, personalTasksColor and statusesColor are
     * plurals entries, so they need a quantity when read.
     */
    public static final int activityColor = R.plurals.activityColor;
    /**
     * alternativeIcon and selectedIcon are drawables, and the two people_to_notify ids are plain
     * strings; every other field is a plurals entry.
     */
    public static final int alternativeIcon = R.drawable.alternative_icon;
    public static final int calendarColor = R.plurals.calendarColor;
    public static final int days_ago = R.plurals.days_ago;
    public static final int hoursAbbrev = R.plurals.hoursAbbrev;
    public static final int hoursFull = R.plurals.hoursFull;
    public static final int hours_ago = R.plurals.hours_ago;
    public static final int in_days = R.plurals.in_days;
    public static final int in_hours = R.plurals.in_hours;
    public static final int in_minutes = R.plurals.in_minutes;
    public static final int in_months = R.plurals.in_months;
    public static final int in_years = R.plurals.in_years;
    public static final int minutesAbbrev = R.plurals.minutesAbbrev;
    public static final int minutes_ago = R.plurals.minutes_ago;
    public static final int months_ago = R.plurals.months_ago;
    public static final int other_people = R.plurals.other_people;
    public static final int peopleNotified = R.plurals.peopleNotified;
    public static final int people_to_notify_empty_message = R.string.people_to_notify_empty_message;
    public static final int people_to_notify_search_hint = R.string.people_to_notify_search_hint;
    public static final int personalTasksColor = R.plurals.personalTasksColor;
    public static final int selectedIcon = R.drawable.selected_icon;
    public static final int sentTasksPlural = R.plurals.sentTasksPlural;
    public static final int statusesColor = R.plurals.statusesColor;
    public static final int tasksPlural = R.plurals.tasksPlural;
    public static final int years_ago = R.plurals.years_ago;
}
