/*
 * Enum of three collapse states (no collapse, collapsed and expanded) that holds no data or
 * behaviour beyond the constants.
 */
package com.zalvalin.projects.core.callback.state;

public enum CollapseState {

    //========================================================================================================================================
    // STATE
    //========================================================================================================================================

    NO_COLLAPSE,
    COLLAPSED,
    EXPANDED
}
