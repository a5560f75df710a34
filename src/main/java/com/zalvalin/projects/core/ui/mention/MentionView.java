/*
 * Adds to TitleSetter a mention-insert call that takes a LoadStatus and two state queries, all
 * returning booleans.
 */
package com.zalvalin.projects.core.ui.mention;

import app.project.input.TitleSetter;

import com.zalvalin.projects.core.status.LoadStatus;

public interface MentionView extends TitleSetter {
    // Initializing the interface also loads its companion holder
    boolean COMPANION_LOADED = loadCompanion();

    static boolean loadCompanion() {
        // Reading INSTANCE is what matters, since it triggers Marker's class initialisation; the
        // local value is discarded.
        Marker marker = Marker.INSTANCE;
        return true;
    }

    static final class Marker {
        static final Marker INSTANCE = new Marker();

        /**
         * The private constructor leaves INSTANCE as the only Marker.
         */
        private Marker() {
        }
    }

    boolean insertMention(LoadStatus status);

    boolean isMentionEnabled();

    boolean isSearchVisible();
}
