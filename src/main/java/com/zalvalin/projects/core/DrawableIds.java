package com.zalvalin.projects.core;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int avatarPlaceholderL = R.drawable.avatar_placeholder_l;
    public static final int avatarPlaceholderM = R.drawable.avatar_placeholder_m;
    public static final int avatarPlaceholderN = R.drawable.avatar_placeholder_n;
    public static final int avatarPlaceholderS = R.drawable.avatar_placeholder_s;
    public static final int avatarPlaceholderXs = R.drawable.avatar_placeholder_xs;
}
