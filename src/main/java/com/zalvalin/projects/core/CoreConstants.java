package com.zalvalin.projects.core;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class CoreConstants {
    private CoreConstants() {
    }

    public static final int exitAnimation = R.anim.exit_animation;
    public static final int launcherExitAnimation = R.anim.launcher_exit_animation;
    public static final int popExitAnimation = R.anim.pop_exit_animation;
}
