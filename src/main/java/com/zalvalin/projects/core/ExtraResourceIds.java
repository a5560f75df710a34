package com.zalvalin.projects.core;

/**
 * All values are compile-time constants above every ResourceIdConstants value.
 */
public final class ExtraResourceIds {
    public static final int extraResourceIdA = 2131427340;
    /**
     * The values are not consecutive: 2131427341 is followed by 2131427354.
     */
    public static final int extraResourceIdB = 2131427341;
    public static final int extraResourceIdC = 2131427354;

    // Fields that name their R resource (aapt gives the values).
    public static final int animationDuration = R.integer.animationDuration;
}
