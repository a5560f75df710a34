/*
 * Gathers color resource ids, plus two drawable ids, as plain int constants so that code can refer
 * to them through one class instead of R. Each field copies one R entry and holds only its id. The
 * actual color is resolved at use time against the current resources, so theme or night variants
 * still apply.
 */
package com.zalvalin.projects.core;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class AppColors {
    /**
     * Private and empty: the class is never instantiated, and only its static fields are read.
     */
    private AppColors() {
    }

    /**
     * CALENDAR_EVENTS_DEFAULT_COLOR and the DARK_ and LIGHT_ ids keep the upper-case spelling of
     * their R entries; like every field here, each is an int id, not an ARGB value.
     */
    public static final int CALENDAR_EVENTS_DEFAULT_COLOR = R.color.CALENDAR_EVENTS_DEFAULT_COLOR;
    public static final int DARK_ACCENT = R.color.DARK_ACCENT;
    public static final int DARK_PRIMARY = R.color.DARK_PRIMARY;
    public static final int DARK_TEXT = R.color.DARK_TEXT;
    public static final int LIGHT_ACCENT = R.color.LIGHT_ACCENT;
    public static final int LIGHT_PRIMARY = R.color.LIGHT_PRIMARY;
    public static final int activityBadgeFill = R.color.activityBadgeFill;
    public static final int activityCompleted = R.color.activityCompleted;
    public static final int activityEdited = R.color.activityEdited;
    public static final int activityLiked = R.color.activityLiked;
    public static final int activityNew = R.color.activityNew;
    public static final int activityReacted = R.color.activityReacted;
    public static final int activityReopened = R.color.activityReopened;
    public static final int activityUnknown = R.color.activityUnknown;
    /**
     * badgeBorder and activityBadgeFill are separate entries, so a badge's fill and border can
     * change independently.
     */
    public static final int badgeBorder = R.color.badgeBorder;
    /**
     * The board_color_* names are kept exactly as in R, so a new board color needs an entry both
     * in the color resources and here.
     */
    public static final int board_color_0ad2f5 = R.color.board_color_0ad2f5;
    public static final int board_color_1abc9c = R.color.board_color_1abc9c;
    public static final int board_color_27ae60 = R.color.board_color_27ae60;
    public static final int board_color_34495e = R.color.board_color_34495e;
    public static final int board_color_3498db = R.color.board_color_3498db;
    public static final int board_color_3d82de = R.color.board_color_3d82de;
    public static final int board_color_660a00 = R.color.board_color_660a00;
    public static final int board_color_6866d0 = R.color.board_color_6866d0;
    public static final int board_color_7f8c8d = R.color.board_color_7f8c8d;
    public static final int board_color_8e44ad = R.color.board_color_8e44ad;
    public static final int board_color_99df72 = R.color.board_color_99df72;
    public static final int board_color_9b59b6 = R.color.board_color_9b59b6;
    public static final int board_color_a94136 = R.color.board_color_a94136;
    public static final int board_color_b49255 = R.color.board_color_b49255;
    public static final int board_color_bdc3c7 = R.color.board_color_bdc3c7;
    public static final int board_color_c0392b = R.color.board_color_c0392b;
    public static final int board_color_d35400 = R.color.board_color_d35400;
    public static final int board_color_d870ad = R.color.board_color_d870ad;
    public static final int board_color_e74c3c = R.color.board_color_e74c3c;
    public static final int board_color_f1c40f = R.color.board_color_f1c40f;
    public static final int board_color_f39c12 = R.color.board_color_f39c12;
    public static final int category_default = R.color.category_default;
    /**
     * These camel-case fields point to the snake-case resources clocked_in_color and
     * clocked_out_color.
     */
    public static final int clockedInColor = R.color.clocked_in_color;
    public static final int clockedOutColor = R.color.clocked_out_color;
    /**
     * These two come from R.drawable, not R.color, so they must be loaded as drawables even though
     * they live in this class.
     */
    public static final int collaboratorBadge = R.drawable.collaborator_badge;
    public static final int contactBadge = R.drawable.contact_badge;
    public static final int defaultColorId = R.color.defaultColorId;
    public static final int emptyStateTint = R.color.emptyStateTint;
    public static final int fillColor = R.color.fillColor;
    /**
     * The three loading_* ids are separate resources; nothing here ties primary, secondary and
     * slow together beyond their shared prefix.
     */
    public static final int loading_primary = R.color.loading_primary;
    public static final int loading_secondary = R.color.loading_secondary;
    public static final int loading_slow = R.color.loading_slow;
    public static final int markComplete = R.color.markComplete;
    public static final int markIncomplete = R.color.markIncomplete;
    /**
     * The notificationAction* ids are resources apart from the activity* ones above, so the two
     * sets can be recolored separately.
     */
    public static final int notificationActionCompleted = R.color.notificationActionCompleted;
    public static final int notificationActionEdited = R.color.notificationActionEdited;
    public static final int notificationActionFallback = R.color.notificationActionFallback;
    public static final int notificationActionHeart = R.color.notificationActionHeart;
    public static final int notificationActionLiked = R.color.notificationActionLiked;
    public static final int notificationActionNeutral = R.color.notificationActionNeutral;
    public static final int notificationActionReopened = R.color.notificationActionReopened;
    public static final int notificationBadgeRead = R.color.notificationBadgeRead;
    public static final int notificationUnread = R.color.notificationUnread;
    public static final int personIconBackground = R.color.personIconBackground;
    /**
     * This field keeps its snake-case R name, unlike the camel-case fields around it.
     */
    public static final int picker_default_item_color = R.color.picker_default_item_color;
    public static final int reactionIcon = R.color.reactionIcon;
    public static final int strokeColor = R.color.strokeColor;
}
