/*
 * Declares a single flag that an implementer reports for auto-scrolling on focus.
 */
package com.zalvalin.projects.core.common.recyclerview.widget;

public interface AutoScrollOnFocus {

    boolean getShouldAutoScrollOnFocus();
}
