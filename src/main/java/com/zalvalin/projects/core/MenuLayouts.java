package com.zalvalin.projects.core;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class MenuLayouts {
    private MenuLayouts() {
    }

    public static final int commentOptionsMenu = R.menu.comment_options_menu;
    public static final int copyLinkMenu = R.menu.copy_link_menu;
    public static final int messageReactionMenu = R.menu.message_reaction_menu;
}
