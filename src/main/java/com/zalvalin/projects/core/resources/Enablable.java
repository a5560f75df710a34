package com.zalvalin.projects.core.resources;

/**
 * Reports whether a component or view should currently be enabled.
 */
public interface Enablable {

    /**
     * @return {@code true} if component or view should be enabled, {@code false} - otherwise
     */
    boolean isEnabled();
}
