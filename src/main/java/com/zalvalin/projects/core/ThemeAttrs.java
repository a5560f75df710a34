/*
 * Gathers the theme attribute ids the code reads into one class of int constants, each holding the
 * same value as the R.attr field of its name. Callers refer to ThemeAttrs rather than R.attr, so a
 * renamed or removed attribute breaks the build at a single line here. The class has no state and
 * no methods, and its only constructor is private.
 */
package com.zalvalin.projects.core;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class ThemeAttrs {
    /**
     * Private and empty, so the class is never instantiated and only its static constants are
     * used.
     */
    private ThemeAttrs() {
    }

    /**
     * Each value is either copied from R.attr when this class is initialized or inlined if the R
     * field is itself a compile-time constant; either way it equals its R.attr counterpart.
     */
    public static final int addTagItemStyle = R.attr.addTagItemStyle;
    public static final int addTagTextColor = R.attr.addTagTextColor;
    public static final int categoryDefaultColor = R.attr.categoryDefaultColor;
    public static final int colorMention = R.attr.colorMention;
    public static final int colorPrimary = R.attr.colorPrimary;
    public static final int colorPrimaryDark = R.attr.colorPrimaryDark;
    public static final int completedTextColor = R.attr.completedTextColor;
    public static final int completedTitleColor = R.attr.completedTitleColor;
    public static final int defaultCategoryColor = R.attr.defaultCategoryColor;
    public static final int defaultPriorityColor = R.attr.defaultPriorityColor;
    public static final int defaultTextColor = R.attr.defaultTextColor;
    public static final int descriptionColorPrimary = R.attr.descriptionColorPrimary;
    public static final int descriptionColorSecondary = R.attr.descriptionColorSecondary;
    public static final int doneIcon = R.attr.doneIcon;
    public static final int eventTimeDefault = R.attr.eventTimeDefault;
    public static final int eventTimeToday = R.attr.eventTimeToday;
    public static final int eventTimeWarning = R.attr.eventTimeWarning;
    public static final int fontFamilyMedium = R.attr.fontFamilyMedium;
    public static final int iconColor = R.attr.iconColor;
    public static final int iconColorDisabled = R.attr.iconColorDisabled;
    public static final int linkColor = R.attr.linkColor;
    public static final int listItemLarge = R.attr.listItemLarge;
    public static final int listItemMedium = R.attr.listItemMedium;
    public static final int listItemSmall = R.attr.listItemSmall;
    public static final int noColumnColor = R.attr.noColumnColor;
    public static final int notifiedTextColor = R.attr.notifiedTextColor;
    /**
     * Keeps the attribute's snake_case name as it stands so the field matches its R.attr entry.
     */
    public static final int picker_item_color = R.attr.picker_item_color;
    public static final int primaryIconColor = R.attr.primaryIconColor;
    public static final int priorityHighColor = R.attr.priorityHighColor;
    public static final int priorityLowColor = R.attr.priorityLowColor;
    public static final int priorityMediumColor = R.attr.priorityMediumColor;
    public static final int priorityNoneColor = R.attr.priorityNoneColor;
    public static final int selectableItemBackground = R.attr.selectableItemBackground;
    public static final int tagItemStyle = R.attr.tagItemStyle;
    public static final int titleItemColor = R.attr.titleItemColor;
}
