package com.zalvalin.projects.core.item.state;

/**
 * State of the action performed on an item.
 */
public enum ActionState {
    IDLE , // no action being performed
    RESUMING, // start/resume action is in progress
    PAUSING, // pause action is in progress
    EDITING,
    LOGGING,
    DELETING

}
